package app.crypto.params;

import app.lib.crypto.CipherParameters;

/**
 * Holds the key of a symmetric cipher.
 */
public class KeyParameter implements CipherParameters {

    /**
     * The key bytes.
     */
    private byte[] key;

    /**
     * @param key The key bytes.
     */
    public KeyParameter(byte[] key) {
        // Keeps the caller's array itself, so later changes to that array change the key.
        this.key = key;
    }

    /**
     * @return The key bytes.
     */
    public byte[] getKey() {
        return key;
    }
}
