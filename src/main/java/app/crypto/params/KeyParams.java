package app.crypto.params;

/**
 * Contains the reference to the Domain Parameters.
 */
public class KeyParams extends FlaggedParameters {

    /**
     * Domain Parameters core.
     */
    private DomainParameters key = null;

    /**
     * @param forEncryption Mode.
     * @param key The Domain Parameters.
     */
    protected KeyParams(boolean forEncryption, DomainParameters key) {
        super(forEncryption);
        this.key = key;
    }

    /**
     * @return The Domain Parameters.
     */
    public DomainParameters getKey() {
        return this.key;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof KeyParams)) return false;
        KeyParams other = (KeyParams) obj;
        if (this.key == null || !this.key.equals(other.getKey())) return false;
        return true;
    }
}
