package app.core.codec;

/**
 * The base class of the codecs: turns bytes into their encrypted form and back.
 */
public abstract class CodecBase {

    /**
     * Encrypts the text.
     *
     * @param text  The input bytes.
     * @return  The encrypted bytes.
     * @throws CryptoException  Operation failed.
     */
    public abstract byte[] encrypt(byte[] text) throws CryptoException;

    /**
     * Decrypts the text.
     *
     * @param text  The input bytes.
     * @return  The decrypted bytes.
     * @throws CryptoException  Operation failed.
     */
    public abstract byte[] decrypt(byte[] text) throws CryptoException;
}
