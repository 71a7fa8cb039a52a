/*
 * Checks from a double's bits whether it holds a whole number.
 */
package math;

public abstract class DoubleBits {
    public static final int ZERO = 0;

    static {
        Math.log(2.0);
    }

    // Whether the value is finite and has no fractional part.
    public static boolean hasShortMantissa(double value) {
        int exp = Math.getExponent(value);
        // getExponent gives 1024 for infinity and NaN, so those return false. Zero skips the test
        // and returns true.
        if(exp <= 1023) {
            if(value != 0.0) {
                boolean finite = Math.getExponent(value) <= 1023;
                if(!finite) {
                    throw new IllegalArgumentException("not a normal value");
                }
                int exp2 = Math.getExponent(value);
                long mantissa = Double.doubleToRawLongBits(value) & ((1L << 52) - 1);
                // Fraction bits are 52 minus the significand's trailing zeros, with the implicit 1
                // for normals and a shift for subnormals. 2.5 has exponent 1 and needs 2 bits, so
                // false; 3.0 needs 1 bit, so true.
                if((52 - Long.numberOfTrailingZeros(exp2 == -1023 ? mantissa << 1 : mantissa | (1L << 52))) > Math.getExponent(value)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
