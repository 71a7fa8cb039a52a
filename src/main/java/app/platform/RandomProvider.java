/*
 * Abstract Platform type whose concrete subclasses each supply a java.util.Random through
 * getRandom.
 */
package app.platform;

import java.util.Random;

public abstract class RandomProvider extends Platform {
    public abstract Random getRandom();
}
