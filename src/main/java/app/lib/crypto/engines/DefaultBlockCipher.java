package app.lib.crypto.engines;

import app.crypto.params.KeyParameter;
import app.lib.crypto.BlockCipher;
import app.lib.crypto.CipherParameters;
import app.lib.crypto.DataLengthException;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * The default block cipher: the JDK's RC2 in ECB mode without padding,
 * one block at a time.
 */
public class DefaultBlockCipher implements BlockCipher {

    /**
     * The JDK cipher, set by init.
     */
    private Cipher cipher;

    /* (non-Javadoc)
     * @see app.lib.crypto.BlockCipher#init(boolean, app.lib.crypto.CipherParameters)
     */
    public void init(boolean forEncryption, CipherParameters params) {
        // The type is checked first, so a wrong parameter fails before any JDK cipher is created.
        if (!(params instanceof KeyParameter)) {
            throw new IllegalArgumentException("RC2 needs a KeyParameter");
        }
        try {
            // NoPadding, because BufferedBlockCipher adds and strips the padding itself. ECB, so
            // each block is processed on its own.
            Cipher c = Cipher.getInstance("RC2/ECB/NoPadding");
            c.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(((KeyParameter) params).getKey(), "RC2"));
            // Assigned only after a successful init, so a failed init leaves any earlier cipher in
            // place.
            this.cipher = c;
        } catch (GeneralSecurityException e) {
            // JDK failures, such as an unknown algorithm or a bad key, become unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /* (non-Javadoc)
     * @see app.lib.crypto.BlockCipher#getBlockSize()
     */
    public int getBlockSize() {
        // RC2 works on 8-byte blocks; buffers in BufferedBlockCipher are sized from this value.
        return 8;
    }

    /* (non-Javadoc)
     * @see app.lib.crypto.BlockCipher#processBlock(byte[], int, byte[], int)
     */
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        if (cipher == null) {
            throw new IllegalStateException("RC2 not initialised");
        }
        try {
            // Always passes exactly one block, so in must hold 8 bytes from inOff.
            return cipher.update(in, inOff, getBlockSize(), out, outOff);
        } catch (ShortBufferException e) {
            throw new DataLengthException("output buffer too short");
        }
    }
}
