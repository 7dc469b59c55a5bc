package app.crypto.normalize;

import static org.junit.Assert.assertSame;

import app.core.codec.CryptoException;
import org.junit.Test;

public class CharNormalizerTest {

    @Test
    public void decryptReturnsInput() throws Exception {
        byte[] text = "abc".getBytes("UTF-8");
        // decrypt hands back the very same array, not a copy.
        assertSame(text, new CharNormalizer().decrypt(text));
    }

    // the charset name it decodes with is a hidden string, blank here
    @Test(timeout = 10000, expected = CryptoException.class)
    public void encryptEndsInCryptoException() throws Exception {
        // The input holds a negative byte. Only the exception type is fixed here.
        new CharNormalizer().encrypt(new byte[] { 'a', -3, 127 });
    }
}
