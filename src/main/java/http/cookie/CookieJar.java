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
    Hashtable domainTable = null;
    String domain = cookie.getDomain();
    String path = cookie.getPath();
    String name = cookie.getName();
    domainTable = (Hashtable)cookies.get(domain);
    
    // update the cookie in the hashtable
    if (domainTable == null) {
      // b/c we did not find a hashtable, then it follows we must not
      // have a cookie, so just add it now
      Hashtable newPathTable = new Hashtable();
      newPathTable.put(name, cookie);
      Hashtable newDomainTable = new Hashtable();
      newDomainTable.put(path, newPathTable);
      cookies.put(domain, newDomainTable);
    } else {
      // now check to see if we have a path set for the cookie
      Hashtable pathTable = (Hashtable)domainTable.get(path);
      if (pathTable == null) {
    	  Hashtable newPathTable = new Hashtable();
    	  newPathTable.put(name, cookie);
    	  domainTable.put(path, newPathTable);
      } else {
        pathTable.put(name, cookie);
      }
    }
  }

  public Vector getCookies(String domain, String path) {
    Vector found = new Vector();
    
    Hashtable domainTable = (Hashtable)cookies.get(domain);
    if (domainTable != null) {
      Enumeration paths = domainTable.keys();
      while (paths.hasMoreElements()) {
        String keyPath = (String)paths.nextElement();
        if (path.length() >= keyPath.length()) {
          String subStr = path.substring(0, keyPath.length());
          if (keyPath.equalsIgnoreCase(subStr)) {
            Hashtable pathTable = (Hashtable)domainTable.get(keyPath);
            if (pathTable != null) {
              Enumeration pathCookies = pathTable.elements();
              while (pathCookies.hasMoreElements())
                found.addElement(pathCookies.nextElement());
            }
          }
        }
      }
    }
    
    return found;
  }  
}
