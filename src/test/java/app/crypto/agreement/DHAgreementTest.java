/*
 * Checks DHAgreement in the small group p = 23, g = 5. Two parties with private values 6 and 15
 * must compute the same secret, equal to g^(ab) mod p. Parameters of the wrong kind, a public key
 * on other domain parameters, and the public value 1 must each be refused with
 * IllegalArgumentException.
 */
package app.crypto.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.crypto.params.DHPublicKeyParams;
import app.crypto.params.DomainParameters;
import app.crypto.params.FlaggedParameters;
import app.crypto.params.ParametersWithRandom;
import java.math.BigInteger;
import org.junit.Test;

public class DHAgreementTest {

    private static final BigInteger P = BigInteger.valueOf(23);
    private static final BigInteger G = BigInteger.valueOf(5);

    @Test
    public void bothPartiesAgree() {
        BigInteger a = BigInteger.valueOf(6);
        BigInteger b = BigInteger.valueOf(15);
        DHAgreement alice = new DHAgreement();
        alice.init(new DHPublicKeyParams(a, new DomainParameters(P, G)));
        DHAgreement bob = new DHAgreement();
        // Bob's key comes wrapped in ParametersWithRandom with a null random, so init is expected
        // to unwrap it and still agree with Alice.
        bob.init(new ParametersWithRandom(new DHPublicKeyParams(b, new DomainParameters(P, G)), null));

        // Bob's public value is 5^15 mod 23 = 19 and Alice's is 5^6 mod 23 = 8. Alice computes
        // 19^6 mod 23 and Bob computes 8^15 mod 23; both give 2, which equals 5^90 mod 23.
        BigInteger fromAlice = alice.calculateAgreement(
                new DHPublicKeyParams(G.modPow(b, P), new DomainParameters(P, G)));
        BigInteger fromBob = bob.calculateAgreement(
                new DHPublicKeyParams(G.modPow(a, P), new DomainParameters(P, G)));

        assertEquals(G.modPow(a.multiply(b), P), fromAlice);
        assertEquals(fromAlice, fromBob);
    }

    @Test
    public void refusals() {
        try {
            new DHAgreement().init(new FlaggedParameters(true));
            fail("init took a FlaggedParameters");
        } catch (IllegalArgumentException expected) {
        }

        DHAgreement party = new DHAgreement();
        party.init(new DHPublicKeyParams(BigInteger.valueOf(6), new DomainParameters(P, G)));
        try {
            // 8 is a genuine public value under p = 23, but it is paired here with modulus 29
            // rather than the 23 this party was initialised with.
            party.calculateAgreement(new DHPublicKeyParams(BigInteger.valueOf(8),
                    new DomainParameters(BigInteger.valueOf(29), G)));
            fail("other domain parameters accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A public value of 1 raised to any power is 1, which would make the secret
            // independent of the private value.
            party.calculateAgreement(new DHPublicKeyParams(BigInteger.ONE, new DomainParameters(P, G)));
            fail("public value 1 accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
