/*
 * Passes an optional message and cause straight to ClientException through three constructors.
 */
package http.cookie;

import http.client.base.ClientException;

/**
 * Signals a malformed cookie header.
 */
public class CookieException
 extends ClientException {
  public CookieException() { super(); }
  public CookieException(String msg) { super(msg); }
  public CookieException(String msg, Throwable src) { super(msg, src); }
}
