/*
 * Computes a Diffie-Hellman shared value. init stores a secret exponent, held as the y of a
 * DHPublicKeyParams, with its domain parameters, and takes a generator from a ParametersWithRandom
 * wrapper or the shared RandomSource. calculateAgreement checks the peer's domain parameters and
 * range, then raises the peer's y to that exponent modulo p. init must run first, since only init
 * sets both fields.
 */
package app.crypto.agreement;

import app.core.util.random.RandomSource;
import app.lib.crypto.CipherParameters;
import app.lib.crypto.KeyAgreement;
import app.crypto.params.DHPublicKeyParams;
import app.crypto.params.DomainParameters;
import app.crypto.params.FlaggedParameters;
import app.crypto.params.ParametersWithRandom;

import java.math.BigInteger;
import java.util.Random;

/**
 * The Diffie-Hellman key exchange mechanic.
 */
public class DHAgreement implements KeyAgreement {

    /**
     * An exception message.
     */
    private static String[] messages = {
            xorChars("".toCharArray()),
            xorChars("".toCharArray()) };

    /**
     * The Domain Parameters for this key.
     */
    private DomainParameters domainParams;

    /**
     * The private key: its y is this party's secret exponent.
     */
    private DHPublicKeyParams privateKey;

    /**
     * The Random Number Generator.
     */
    private Random random;

    /* (non-Javadoc)
     * @see app.lib.crypto.KeyAgreement#init
     * (app.lib.crypto.CipherParameters)
     */
    public void init(CipherParameters key) {
        FlaggedParameters param;

        // A wrapper supplies its own generator, or the shared one if it holds null; a bare key
        // uses the shared generator.
        if (key instanceof ParametersWithRandom) {
            ParametersWithRandom rParam = (ParametersWithRandom)key;
            this.random = rParam.getRandom();
            param = (FlaggedParameters)rParam.getParameters();
        } else {
            this.random = RandomSource.getInstance().getRandom();
            param = (FlaggedParameters) key;
        }

        // This also rejects null, since instanceof is false for null.
        if (!(param instanceof DHPublicKeyParams)) {
            throw new IllegalArgumentException(messages[1]);
        }

        this.privateKey = (DHPublicKeyParams) param;
        this.domainParams = privateKey.getKey();
    }

    /* (non-Javadoc)
     * @see app.lib.crypto.KeyAgreement#calculateAgreement
     * (app.lib.crypto.CipherParameters)
     */
    public BigInteger calculateAgreement(CipherParameters pubKey) {
        // Any other parameter type fails here with ClassCastException.
        DHPublicKeyParams params = (DHPublicKeyParams) pubKey;

        if (!params.getKey().equals(this.domainParams)) {
            throw new IllegalArgumentException(messages[0]);
        }

        BigInteger y = params.getY();
        BigInteger modulus = this.domainParams.getP();

        // Accepts only 1 < y < p - 1; with p = 23, y must lie in 2..21.
        if (y == null || y.compareTo(BigInteger.ONE) <= 0
                || y.compareTo(modulus.subtract(BigInteger.ONE)) >= 0) {
            throw new IllegalArgumentException(
                    "Diffie-Hellman public value out of range");
        }

        // The shared value is y^x mod p; with p = 23, y = 5 and x = 6, 15625 mod 23 = 8.
        BigInteger result = y.modPow(this.privateKey.getY(), modulus);
        // A peer value of small order can still give 1: with p = 23, y = 2 and x = 11, 2048 mod 23
        // = 1, which is thrown.
        if (result.equals(BigInteger.ONE)) {
            throw new IllegalStateException(
                    "Diffie-Hellman shared value must not be 1");
        }

        return result;
    }

    // Decodes the chars in place with a repeating five-value xor key.
    private static String xorChars(char[] chars) {
        // Each char is xored with one of five key values chosen by i % 5, and the result is
        // interned.
        for (int i = 0, len = chars.length; i<len; i++) {
            int k = chars[i];
            switch (i % 5) {
                case 0:
                    k ^= 88;
                    break;
                case 1:
                    k ^= 69;
                    break;
                case 2:
                    k ^= 103;
                    break;
                case 3:
                    k ^= 82;
                    break;
                default:
                    k ^= 44;
                    break;
            }
            chars[i] = (char) k;
        }
        return new String(chars).intern();
    }
}
