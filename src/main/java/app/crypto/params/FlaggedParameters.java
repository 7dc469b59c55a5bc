/*
 * Base parameters carrying only a package-visible flag for encryption or decryption mode.
 */
package app.crypto.params;

import app.lib.crypto.CipherParameters;

public class FlaggedParameters implements CipherParameters {
    boolean forEncryption;

    public FlaggedParameters(boolean forEncryption) {
        this.forEncryption = forEncryption;
    }
}
