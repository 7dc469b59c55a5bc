package app.lib.crypto;

/**
 * Signals input or output of the wrong length.
 */
public class DataLengthException extends RuntimeException {

    /**
     * Unchecked, so processBlock and doFinal throw it without declaring it.
     */
    public DataLengthException(String message) {
        super(message);
    }
}
