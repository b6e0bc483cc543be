package app.numeric;

/**
 * Utility class with static members only; the constructor is never called here.
 */
public final class DoubleMath {
	public static final int ZERO = 0;

	static {
		// evaluated for its own sake, the result is not kept
		Math.log(2.0);
	}

	public static boolean isInteger(double x) {
		boolean result = false;
		// Infinity and NaN have an exponent above MAX_EXPONENT, so they return false; zero skips
		// the inner test and returns true.
		if (Math.getExponent(x) <= Double.MAX_EXPONENT) {
			if (x != 0.0) {
				if (Math.getExponent(x) > Double.MAX_EXPONENT) {
					throw new IllegalArgumentException("not a normal value");
				}
				int exponent = Math.getExponent(x);
				long significand = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
				// subnormal values have no implicit leading bit
				significand = exponent == -1023 ? significand << 1 : significand | 0x10000000000000L;
				// A fraction exists when the lowest set significand bit lies below the binary
				// point. For 1.5, 52-51=1 > 0 gives false; for 3.0, 1 > 1 fails, so true.
				if (52 - Long.numberOfTrailingZeros(significand) > Math.getExponent(x)) {
					return false;
				}
			}
			result = true;
		}
		return result;
	}
}
