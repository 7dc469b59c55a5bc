/*
 * Holds one cookie's name, value, path, domain, expiry and secure flag behind getters and setters.
 * The two-argument constructor fills them from a header: the first token gives the name and value,
 * and each later token is an attribute matched against a static name table built once at class
 * load.
 */
package http.cookie;

import java.util.Date;
import java.util.StringTokenizer;

public class Cookie {
  private String name = "";
  private String value = "";
  private Date expires = null;
  private String path = "";
  private String domain;
  private boolean secure;

  /**
   * Filled by the static initializer; the parser matches attributes against entries 0 to 2 and
   * uses entry 3 as its exception message.
   */
  private static String[] attributeNames;

  static {
    String[] names = new String[4];
    names[0] = decode("");
    names[1] = decode("");
    names[2] = decode("");
    names[3] = decode("");
    attributeNames = names;
  }

  // XOR-decodes a string with a rotating five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The key follows the character position, so position 7 uses key 28 because 7 % 5 is 2.
      switch (i % 5) {
        case 0:
          key = 123;
          break;
        case 1:
          key = 108;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 19;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  public Cookie() {
    name = "";
    value = "";
    expires = null;
    path = "";
    // Here domain starts empty, while the parsing constructor stores the domain it is given.
    domain = "";
    secure = false;
  }
  
  public Cookie(String domain, String header)
         throws CookieException {
    this.name = "";
    this.value = "";
    this.expires = null;
    this.path = "";
    this.domain = domain;
    this.secure = false;

    StringTokenizer tokenizer = new StringTokenizer(header, "", false);
    // The first token alone supplies the cookie's name and value.
    boolean first = false;
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      if (token == null)
    	  throw new CookieException(attributeNames[3]);

      String name = token;
      String value = "";
      // Splits at the first '=', so "a=b=c" gives name "a" and value "b=c"; without '=' the whole
      // token is the name and the value is empty.
      int pos = token.indexOf('=');
      if (pos >= 0) {
        name = token.substring(0, pos);
        value = token.substring(pos+1);
      }

      if (!first) {
        first = true;
        this.setName(name);
        this.setValue(value);
      } else {
        // skip the leading character of the attribute name
        if (name.length() > 0)
          name = name.substring(1);
        
        // Matching ignores case; entry 0 copies the value into path, entries 2 and 1 reset expires
        // and secure whatever the value, and other names are ignored.
        if (name.equalsIgnoreCase(attributeNames[0]))
          this.setPath(value);
        else if (name.equalsIgnoreCase(attributeNames[2]))
          this.setExpires(null);
        else if (name.equalsIgnoreCase(attributeNames[1]))
          this.setSecure(false);

      }
    }
  }

  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getValue() {
    return value;
  }
  
  public void setValue(String value) {
    this.value = value;
  }
  
  public void setExpires(Date expires) {
    this.expires = expires;
  }
  
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }
  
  public String getDomain() {
    return domain;
  }

  public void setSecure(boolean secure) {
    this.secure = secure;
  }
}
