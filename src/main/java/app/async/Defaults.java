package app.async;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Result is not used.
        Math.pow(10.0d, 6.0d);
    }
}
