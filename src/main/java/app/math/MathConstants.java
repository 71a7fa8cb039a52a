/*
 * Holds the natural logarithm of 2, about 0.693, computed once when the class loads.
 */
package app.math;

public abstract class MathConstants {

    public static final double LN2;

    static {
        LN2 = Math.log(2.0d);
        double u = Math.ulp(1.0d);
        double sqrt = Math.sqrt(u);
        Math.sqrt(sqrt);
    }
}
