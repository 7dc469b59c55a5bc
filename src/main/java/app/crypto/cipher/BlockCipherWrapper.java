package app.crypto.cipher;

import app.core.util.random.RandomSource;
import app.core.codec.CodecBase;
import app.core.codec.CryptoException;
import app.lib.crypto.BlockCipher;
import app.lib.crypto.DataLengthException;
import app.lib.crypto.InvalidCipherException;
import app.lib.crypto.engines.DefaultBlockCipher;
import app.lib.crypto.modes.BufferedBlockCipher;
import app.crypto.params.KeyParameter;

import java.util.Random;

/**
 * The top level BlockCipherWrapper class. This class acts as an adaptor from
 * a symmetric block cipher engine to the Codec framework.
 */
public class BlockCipherWrapper extends CodecBase {

    /**
     * Default key length for symmetric block ciphers.
     */
    private int keyLength = 64;

    /**
     * The block cipher implementation.
     */
    private BlockCipher engine;

    /**
     * The secret encryption/decryption key.
     */
    private byte[] key;

    /**
     * The Random Number Generator.
     */
    private Random random;

    /**
     * Construct a Block Cipher Wrapper using the default engine and key.
     */
    public BlockCipherWrapper() {
        setEngine(null);
        setKey(null);
    }

    /**
     * Construct a Block Cipher Wrapper using an existing engine and key.
     *
     * @param engine The block cipher implementation.
     * @param key    The key for the cipher operations.
     */
    public BlockCipherWrapper(BlockCipher engine, byte[] key) {
        setEngine(engine);
        setKey(key);
    }

    /**
     * Sets the encryption/decryption key. Note - Do not modify the key array
     * after calling this method.
     *
     * @param key The key array.
     */
    public void setKey(byte[] key) {
        if (key == null) {
            this.key = new byte[this.keyLength];
            random = RandomSource.getInstance().getRandom();
            random.nextBytes(this.key);
        } else {
            this.key = key;
        }
    }

    /**
     * Sets the Block Cipher engine.
     *
     * @param engine The block cipher implementation.
     */
    public void setEngine(BlockCipher engine) {
        if (engine == null) {
            this.engine = new DefaultBlockCipher();
        } else {
            this.engine = engine;
        }
    }

    /* (non-Javadoc)
     * @see app.core.codec.CodecBase#encrypt(byte[])
     */
    public byte[] encrypt(byte[] text) throws CryptoException {
        return process(text, true);
    }

    /* (non-Javadoc)
     * @see app.core.codec.CodecBase#decrypt(byte[])
     */
    public byte[] decrypt(byte[] text) throws CryptoException {
        return process(text, false);
    }

    /**
     * Process the input using the initialized cipher engine.
     *
     * @param b         The input bytes.
     * @param encrypt   The true to encrypt, false to decrypt.
     * @return  The result of the operation.
     * @throws CryptoException  Operation failed.
     */
    private byte[] process(byte[] b, boolean encrypt)
    throws CryptoException {

        BufferedBlockCipher cipher = new BufferedBlockCipher(this.engine);

        cipher.init(encrypt, new KeyParameter(this.key));

        byte[] out = new byte[cipher.getOutputSize(b.length)];
        try {
            int len = cipher.processBytes(b, 0, b.length,
                    out, 0);

            int len2 = cipher.doFinal(out, len);

            byte[] out2;
            if (len + len2 == out.length) {
                out2 = out;
            } else {
                out2 = new byte[len + len2];
                System.arraycopy(out, 0, out2, 0, len + len2);
            }

            return out2;
        } catch (InvalidCipherException e) {
            throw new CryptoException(e);
        } catch (IllegalStateException e) {
            throw new CryptoException(e);
        } catch (DataLengthException e) {
            throw new CryptoException(e);
        }
    }
}
