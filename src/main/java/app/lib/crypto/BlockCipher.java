package app.lib.crypto;

/**
 * A symmetric cipher working on blocks of a fixed size.
 */
public interface BlockCipher {

    /**
     * @param forEncryption True to encrypt, false to decrypt.
     * @param params        The key and other parameters.
     */
    void init(boolean forEncryption, CipherParameters params);

    /**
     * @return The block size in bytes.
     */
    int getBlockSize();

    /**
     * Processes one block.
     *
     * @return The number of bytes written to out.
     */
    int processBlock(byte[] in, int inOff, byte[] out, int outOff);
}
