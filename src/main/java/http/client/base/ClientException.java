package http.client.base;

/**
 * Signals a failure of the HTTP client.
 */
public class ClientException extends Exception {
  public ClientException() { super(); }
  public ClientException(String msg) { super(msg); }
  /**
   * Keeps src as the cause, so getCause and stack traces show it.
   */
  public ClientException(String msg, Throwable src) { super(msg, src); }
}
