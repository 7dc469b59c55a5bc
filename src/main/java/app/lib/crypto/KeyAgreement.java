package app.lib.crypto;

import java.math.BigInteger;

/**
 * A key agreement between two parties.
 */
public interface KeyAgreement {

    /**
     * @param key This party's key parameters.
     */
    void init(CipherParameters key);

    /**
     * @param pubKey The other party's public key.
     * @return The agreed secret.
     */
    BigInteger calculateAgreement(CipherParameters pubKey);
}
