package app.crypto.params;

import app.lib.crypto.CipherParameters;

public class FlaggedParameters implements CipherParameters {
    boolean forEncryption;

    public FlaggedParameters(boolean p_forEncryption) {
        this.forEncryption = p_forEncryption;
    }
}
