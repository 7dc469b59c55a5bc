/*
 * Tests BlockCipherWrapper round trips and failures. Texts of several lengths must decrypt back to
 * themselves. A ciphertext from a wrapper given a null engine must decrypt under an explicit
 * DefaultBlockCipher with a copy of the same key. A truncated or badly padded ciphertext must
 * surface as CryptoException.
 */
package app.crypto.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import app.core.codec.CryptoException;
import app.crypto.params.KeyParameter;
import app.lib.crypto.engines.DefaultBlockCipher;
import org.junit.Test;

public class BlockCipherWrapperTest {

    @Test
    public void textsRoundTripAndSameKeyDecrypts() throws Exception {
        BlockCipherWrapper wrapper = new BlockCipherWrapper();
        // Their UTF-8 lengths are 13, 1, 0 and 16 bytes against DefaultBlockCipher's 8-byte block:
        // partial blocks, an empty input and an exact multiple.
        String[] texts = { "thirteen char", "x", "", "sixteen bytes!!!" };
        for (String text : texts) {
            byte[] plain = text.getBytes("UTF-8");
            assertArrayEquals(text, plain, wrapper.decrypt(wrapper.encrypt(plain)));
        }

        byte[] key = "a key of some twenty bytes".getBytes("UTF-8");
        byte[] plain = "shared secret".getBytes("UTF-8");
        byte[] sealed = new BlockCipherWrapper(null, key).encrypt(plain);
        // key.clone() gives a separate array holding the same bytes, so decryption depends only on
        // the key's contents.
        assertArrayEquals(plain, new BlockCipherWrapper(new DefaultBlockCipher(), key.clone()).decrypt(sealed));
    }

    @Test
    public void badCiphertextGivesCryptoException() throws Exception {
        byte[] key = new byte[16];
        BlockCipherWrapper wrapper = new BlockCipherWrapper(null, key);
        try {
            // 9 bytes is one byte past a whole 8-byte block, so it cannot be a complete
            // ciphertext.
            wrapper.decrypt(new byte[9]);
            fail("partial block accepted");
        } catch (CryptoException expected) {
        }

        // a block that decrypts to zeros ends in a pad byte of 0
        DefaultBlockCipher engine = new DefaultBlockCipher();
        // Run directly, the engine adds no padding, so the result is exactly one 8-byte block
        // under the same key the wrapper holds.
        engine.init(true, new KeyParameter(key));
        byte[] block = new byte[8];
        engine.processBlock(new byte[8], 0, block, 0);
        try {
            wrapper.decrypt(block);
            fail("bad padding accepted");
        } catch (CryptoException expected) {
        }
    }
}
