package app.core.util.random;

import java.security.SecureRandom;
import java.util.Random;

/**
 * The one shared source of secure random numbers.
 */
public class RandomSource {

    /**
     * The shared instance.
     */
    private static final RandomSource instance = new RandomSource();

    /**
     * The Random Number Generator.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * The constructor is private, so every caller goes through getInstance and shares one
     * SecureRandom.
     */
    private RandomSource() {
    }

    /**
     * @return The shared instance.
     */
    public static RandomSource getInstance() {
        return instance;
    }

    /**
     * @return The secure Random Number Generator.
     */
    public Random getRandom() {
        // Typed as Random, but this is the shared SecureRandom itself, so callers share its state.
        return random;
    }
}
