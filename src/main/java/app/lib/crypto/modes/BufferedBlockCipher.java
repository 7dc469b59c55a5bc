package app.lib.crypto.modes;

import app.lib.crypto.BlockCipher;
import app.lib.crypto.CipherParameters;
import app.lib.crypto.DataLengthException;
import app.lib.crypto.InvalidCipherException;

/**
 * Runs a block cipher over input of any length, block by block (ECB),
 * with PKCS#7 padding.
 */
public class BufferedBlockCipher {

    /**
     * The underlying block cipher.
     */
    private BlockCipher cipher;

    /**
     * The bytes of the block not yet processed.
     */
    private byte[] buf;

    /**
     * The number of bytes in buf.
     */
    private int bufOff;

    private boolean forEncryption;

    /**
     * @param cipher The block cipher to run.
     */
    public BufferedBlockCipher(BlockCipher cipher) {
        this.cipher = cipher;
        // The buffer is sized once, from the engine's block size.
        this.buf = new byte[cipher.getBlockSize()];
    }

    /**
     * Initialises the cipher and empties the buffer.
     *
     * @param forEncryption True to encrypt, false to decrypt.
     * @param params        The key and other parameters.
     */
    public void init(boolean forEncryption, CipherParameters params) {
        this.forEncryption = forEncryption;
        // Drops any bytes left over from an earlier, unfinished run.
        this.bufOff = 0;
        cipher.init(forEncryption, params);
    }

    /**
     * @param len The number of bytes still to come.
     * @return The room that processBytes and doFinal need for them.
     */
    public int getOutputSize(int len) {
        int total = bufOff + len;
        if (forEncryption) {
            // Encryption always adds 1 to 8 pad bytes. With a block size of 8, a total of 13 gives
            // 13 - 5 + 8 = 16, a total of 16 gives 24, and a total of 0 gives 8.
            return total - total % buf.length + buf.length;
        }
        // On decryption, padding removal only shrinks the output, so the input length is enough
        // room.
        return total;
    }

    /**
     * Processes every whole block but the last, which waits for doFinal.
     *
     * @return The number of bytes written to out.
     */
    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        int written = 0;
        for (int i = 0; i < len; i++) {
            // A full block is flushed only when another byte arrives. The last block therefore
            // stays in buf for doFinal, which needs it to check the padding.
            if (bufOff == buf.length) {
                written += cipher.processBlock(buf, 0, out, outOff + written);
                bufOff = 0;
            }
            buf[bufOff++] = in[inOff + i];
        }
        return written;
    }

    /**
     * Processes the last block: adds the padding on encryption, checks and
     * strips it on decryption.
     *
     * @return The number of bytes written to out.
     * @throws InvalidCipherException The padding does not check out.
     */
    public int doFinal(byte[] out, int outOff) throws InvalidCipherException {
        int blockSize = buf.length;
        int written = 0;
        if (forEncryption) {
            // A full buffered block is sent out first, so the padding then fills a whole new
            // block.
            if (bufOff == blockSize) {
                written = cipher.processBlock(buf, 0, out, outOff);
                bufOff = 0;
            }
            // The pad value is the number of missing bytes: 5 buffered bytes of 8 give three pad
            // bytes of 3, and 0 buffered bytes give eight pad bytes of 8.
            byte pad = (byte) (blockSize - bufOff);
            while (bufOff < blockSize) {
                buf[bufOff++] = pad;
            }
            written += cipher.processBlock(buf, 0, out, outOff + written);
        } else {
            // Ciphertext must be a nonzero multiple of the block size. Empty input also fails
            // here, because bufOff is 0.
            if (bufOff != blockSize) {
                throw new DataLengthException("last block incomplete in decryption");
            }
            // The block is decrypted in place into buf.
            cipher.processBlock(buf, 0, buf, 0);
            int pad = buf[blockSize - 1] & 0xff;
            // A pad byte of 0, or one above the block size, is rejected.
            if (pad < 1 || pad > blockSize) {
                throw new InvalidCipherException("pad block corrupted");
            }
            // Every pad byte is checked, not only the last one.
            for (int i = blockSize - pad; i < blockSize; i++) {
                if (buf[i] != (byte) pad) {
                    throw new InvalidCipherException("pad block corrupted");
                }
            }
            written = blockSize - pad;
            System.arraycopy(buf, 0, out, outOff, written);
        }
        // The exceptions above leave bufOff unchanged; init resets it.
        bufOff = 0;
        return written;
    }
}
