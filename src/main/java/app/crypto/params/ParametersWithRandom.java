package app.crypto.params;

import app.core.util.random.RandomSource;
import app.lib.crypto.CipherParameters;

import java.util.Random;

/**
 * Contains the reference to the random number generator used to generate
 * parameters.
 */
public class ParametersWithRandom implements CipherParameters {

    /**
     * The wrapped parameters.
     */
    private CipherParameters parameters;

    /**
     * The random number generator to use.
     */
    private Random random;

    /**
     * @param parameters The wrapped parameters.
     * @param random     The random number generator; null for the shared one.
     */
    public ParametersWithRandom(CipherParameters parameters, Random random) {
        this.parameters = parameters;
        this.random = random;
    }

    /**
     * Gets reference to the random number generator.
     * 
     * @return The RNG.
     */
    public Random getRandom() {
        if (random == null)
            random = RandomSource.getInstance().getRandom();

        return random;
    }

    /**
     * Gets the wrapped parameters.
     * 
     * @return The contained parameters.
     */
    public CipherParameters getParameters() {
        return parameters;
    }
}
