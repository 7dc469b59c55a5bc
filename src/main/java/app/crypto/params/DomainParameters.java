package app.crypto.params;

import java.math.BigInteger;

/**
 * The Diffie-Hellman domain parameters: the prime modulus and the generator.
 */
public class DomainParameters {

    private BigInteger p;

    private BigInteger g;

    /**
     * @param p The prime modulus.
     * @param g The generator.
     */
    public DomainParameters(BigInteger p, BigInteger g) {
        this.p = p;
        this.g = g;
    }

    /**
     * @return The prime modulus.
     */
    public BigInteger getP() {
        return p;
    }

    /**
     * @return The generator.
     */
    public BigInteger getG() {
        return g;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) gives false.
        if (!(obj instanceof DomainParameters)) return false;
        DomainParameters other = (DomainParameters) obj;
        // Compares by value, so instances built from the same p and g are equal. A null p throws
        // NullPointerException here.
        return p.equals(other.getP()) && g.equals(other.getG());
    }
}
