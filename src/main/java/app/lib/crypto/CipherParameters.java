package app.lib.crypto;

/**
 * Marker interface for the parameters handed to ciphers and agreements.
 */
public interface CipherParameters {
}
