package app.lib.crypto;

/**
 * Signals decrypted data that does not check out, such as bad padding.
 */
public class InvalidCipherException extends Exception {

    /**
     * Checked, unlike DataLengthException, so doFinal must declare it.
     */
    public InvalidCipherException(String message) {
        super(message);
    }
}
