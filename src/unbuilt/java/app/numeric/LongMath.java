/*
 * Long arithmetic helpers: division with a chosen RoundingMode, a binary gcd, and a multiply that
 * clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping.
 */
package app.numeric;

import androidx.activity.e0_2;

import java.math.RoundingMode;
import java.util.Objects;

public final class LongMath {
	public static long divide(long p, long q, RoundingMode mode) {
		Objects.requireNonNull(mode);
		long div = p / q;
		long rem = p - q * div;

		if (rem == 0) {
			return div;
		}

		// Gives 1 when p and q share a sign and -1 otherwise, which is the direction away from
		// zero: -7/2 gives div -3, rem -1, signum -1, so FLOOR returns -4.
		int signum = 1 | (int)((p ^ q) >> (Long.SIZE - 1));
		boolean increment = false;
		switch (mode) {
			case UNNECESSARY:
				if (rem != 0) {
					throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
				}
				increment = false;
				break;
			case DOWN:
				increment = false;
				break;
			case UP:
				increment = true;
				break;
			case CEILING:
				increment = signum > 0;
				break;
			case FLOOR:
				increment = signum < 0;
				break;
			case HALF_EVEN:
			case HALF_DOWN:
			case HALF_UP:
				long absRem = Math.abs(rem);
				// Compares |rem| with half of |q| without dividing: 7/2 gives 1-(2-1)=0, a tie,
				// and HALF_EVEN then moves the odd quotient 3 to 4.
				long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);

				if (cmpRemToHalfDivisor == 0) {
					increment = mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0);
				}
				else {
					increment = cmpRemToHalfDivisor > 0;
				}
				break;
			default:
				throw new AssertionError();
		}
		return increment ? div + signum : div;
	}

	public static long gcd(long a, long b) {
		e0_2.g(a, "a");
		e0_2.g(b, "b");

		if (a == 0) {
			return b;
		}
		else if (b == 0) {
			return a;
		}

		// Shared factors of two are stripped here and restored at the end using the smaller
		// trailing-zero count.
		int aTwos = Long.numberOfTrailingZeros(a);
		a >>= aTwos;
		int bTwos = Long.numberOfTrailingZeros(b);
		b >>= bTwos;

		while (a != b) {
			long delta = a - b;
			// Equals delta when it is negative and 0 otherwise, so a becomes |a-b| and b becomes
			// min(a,b) without a branch.
			long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1));
			a = delta - minDeltaOrZero - minDeltaOrZero;
			b += minDeltaOrZero;
			a >>= Long.numberOfTrailingZeros(a);
		}
		return a << Math.min(aTwos, bTwos);
	}

	public static long saturatedMultiply(long a, long b) {
		// The four counts together show how many bits a and b take: a sum above 65 means the
		// product fits, and a sum below 64 means it overflows.
		int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
		if (leadingZeros > Long.SIZE + 1) {
			return a * b;
		}

		// Gives MAX_VALUE when the signs match, and MIN_VALUE when they differ, because
		// MAX_VALUE+1 wraps around.
		long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
		if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
			return limit;
		}
		long result = a * b;
		if (a != 0 && result / a != b) {
			return limit;
		}
		return result;
	}
}
