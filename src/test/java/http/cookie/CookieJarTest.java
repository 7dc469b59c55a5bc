/*
 * Tests Cookie parsing and CookieJar lookup. A "name=value" string splits at the equals sign, and
 * a cookie with no path matches any path on its domain. A cookie with a path matches only paths
 * under it, and only on its own domain. Adding a cookie with the same name, domain and path
 * replaces the older one.
 */
package http.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import org.junit.Test;

public class CookieJarTest {

  @Test
  public void parsedCookieIsFoundForItsDomain() throws Exception {
    Cookie cookie = new Cookie("example.org", "sid=abc");
    assertEquals("sid", cookie.getName());
    assertEquals("abc", cookie.getValue());

    CookieJar jar = new CookieJar();
    jar.add(cookie);
    Vector found = jar.getCookies("example.org", "/any/path");
    assertEquals(1, found.size());
    // assertSame checks that the jar returns the stored object itself, not a copy.
    assertSame(cookie, found.get(0));
  }

  @Test
  public void pathDomainAndReplacement() throws Exception {
    CookieJar jar = new CookieJar();
    Cookie app = new Cookie("example.org", "sid=abc");
    app.setPath("/app");
    jar.add(app);
    assertEquals(1, jar.getCookies("example.org", "/app/x").size());
    // /app/x lies under /app but /other does not, and example.net is not the cookie's domain.
    assertTrue(jar.getCookies("example.org", "/other").isEmpty());
    assertTrue(jar.getCookies("example.net", "/app/x").isEmpty());

    Cookie newer = new Cookie("example.org", "sid=def");
    newer.setPath("/app");
    jar.add(newer);
    Vector found = jar.getCookies("example.org", "/app");
    // Only one cookie remains after the second add, and it is the newer one, so a matching name,
    // domain and path replace rather than add.
    assertEquals(1, found.size());
    assertSame(newer, found.get(0));
  }
}
