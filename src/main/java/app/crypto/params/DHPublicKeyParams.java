package app.crypto.params;

import java.math.BigInteger;

public class DHPublicKeyParams extends KeyParams {
    private BigInteger y = null;

    /**
     *  Parameterized constructor.
     * 
     * @param y The key value y.
     * @param key The Domain Parameters.
     */
    public DHPublicKeyParams(BigInteger y, DomainParameters key) {
        super(true, key);
        this.y = y;
    }

    /**
     * The key parameter y.
     * 
     * @return The parameter y.
     */
    public BigInteger getY() {
        return this.y;
    }

    /**
     * True if Parameters are equivalent.
     * 
     * @param obj The object to compare.
     * @return True if Parameters are equivalent.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof DHPublicKeyParams)) return false;
        DHPublicKeyParams other = (DHPublicKeyParams) obj;
        if (!(other.getY().equals(this.y))) return false;
        return super.equals(obj);
    }
}
