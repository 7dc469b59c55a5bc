package http.cookie;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CookieJar {
  private Hashtable cookies;

  public CookieJar() {
    cookies = new Hashtable();
  }
  
  public void add(Cookie cookie) {
    // find or create a hashtable for this cookie
    Hashtable m_Table = null;
    String domain = cookie.getDomain();
    String path = cookie.getPath();
    String name = cookie.getName();
    m_Table = (Hashtable)cookies.get(domain);
    
    // update the cookie in the hashtable
    if (m_Table == null) {
      // b/c we did not find a hashtable, then it follows we must not
      // have a cookie, so just add it now
      Hashtable tmpTable1 = new Hashtable();
      tmpTable1.put(name, cookie);
      Hashtable tmpTable2 = new Hashtable();
      tmpTable2.put(path, tmpTable1);
      cookies.put(domain, tmpTable2);
    } else {
      // now check to see if we have a path set for the cookie
      Hashtable pathTable = (Hashtable)m_Table.get(path);
      if (pathTable == null) {
    	  Hashtable pathTable2 = new Hashtable();
    	  pathTable2.put(name, cookie);
    	  m_Table.put(path, pathTable2);
      } else {
        pathTable.put(name, cookie);
      }
    }
  }

  public Vector getCookies(String domain, String path) {
    Vector vCookies = new Vector();
    
    Hashtable m_Table = (Hashtable)cookies.get(domain);
    if (m_Table != null) {
      Enumeration pathkeys = m_Table.keys();
      while (pathkeys.hasMoreElements()) {
        String keyPath = (String)pathkeys.nextElement();
        if (path.length() >= keyPath.length()) {
          String subStr = path.substring(0, keyPath.length());
          if (keyPath.equalsIgnoreCase(subStr)) {
            Hashtable m_PathTable = (Hashtable)m_Table.get(keyPath);
            if (m_Table != null) {
              Enumeration namekeys = m_PathTable.elements();
              while (namekeys.hasMoreElements())
                vCookies.addElement((Cookie)namekeys.nextElement());
            }
          }
        }
      }
    }
    
    return vCookies;
  }  
}
