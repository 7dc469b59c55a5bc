package app.core.codec;

/**
 * Signals that a codec operation failed.
 */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    /**
     * Wraps a lower-level failure and keeps it as the cause.
     */
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
