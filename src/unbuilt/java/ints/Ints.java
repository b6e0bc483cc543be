/*
 * Int helpers: asList wraps an int array as a List<Integer> view, two methods narrow a long to an
 * int by checking or by clamping, and toIntArray turns a collection back into an int array.
 * IntArrayAsList is the view itself, a window over a shared array that includes start and excludes
 * end. Reads and set go straight to that array, and subList returns another window over it, so the
 * view and the caller's array see each other's writes.
 */
package ints;

import checks.Checks;

import com.google.common.collect.e_2;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

public final class Ints extends android.support.v4.media.a_2 {
    public static List<Integer> asList(int... array) {
        // Empty input returns the shared empty list, so asList never builds an empty window.
        if (array.length == 0) {
            return Collections.emptyList();
        }
        return new IntArrayAsList(array, 0, array.length);
    }

    public static int checkedToInt(long value) {
        // The cast keeps the low 32 bits; for 2147483648L the result is -2147483648, which differs
        // from value, so checkArgument receives false with the value as the message argument.
        int result = (int) value;
        boolean z = (result == value) == true;
        Checks.checkArgument(z, "Out of range: %s", value);
        return result;
    }

    public static int saturatedToInt(long value) {
        // Clamps instead of truncating: 3000000000L returns Integer.MAX_VALUE and -3000000000L
        // returns Integer.MIN_VALUE.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static int[] toIntArray(e_2 collection) {
        // A window of this class is copied straight from its backing range, without boxing.
        if ((Object) collection instanceof IntArrayAsList) {
            IntArrayAsList intArrayAsList = (IntArrayAsList) (Object) collection;
            int start = intArrayAsList.start;
            int end = intArrayAsList.end;
            return Arrays.copyOfRange(intArrayAsList.array, start, end);
        }
        Object[] objects = collection.toArray(e_2.c);
        int length = objects.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            Object element = objects[i];
            // Throws NullPointerException on a null element before it is unboxed.
            element.getClass();
            result[i] = ((Number) element).intValue();
        }
        return result;
    }

    /**
     * Elements are array[start] through array[end - 1]; isEmpty and toString rely on each window
     * holding at least one element.
     */
    public static final class IntArrayAsList extends AbstractList<Integer> implements RandomAccess, Serializable {
        public final int[] array;
        public final int end;
        public final int start;

        public IntArrayAsList(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean contains(@CheckForNull Object o) {
            if (!(o instanceof Integer)) {
                return false;
            }
            int index = ((Integer) o).intValue();
            for (int i = this.start; i < this.end; i++) {
                if (this.array[i] == index) {
                    return i != -1;
                }
            }
            return false;
        }

        @Override
        public boolean equals(@CheckForNull Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof IntArrayAsList)) {
                // Other lists fall back to AbstractList's element-by-element comparison.
                return super.equals(o);
            }
            IntArrayAsList that = (IntArrayAsList) o;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            // Compares by offset from each window's own start, so windows over different arrays or
            // offsets can still be equal.
            for (int i = 0; i < size; i++) {
                int valueA = this.array[this.start + i];
                int valueB = that.array[that.start + i];
                if (valueA != valueB) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public Integer get(int index) {
            Checks.checkElementIndex(index, size());
            return Integer.valueOf(this.array[this.start + index]);
        }

        @Override
        public int hashCode() {
            int hash = 1;
            for (int i = this.start; i < this.end; i++) {
                // The same fold as List.hashCode, since an Integer's hash is its value; [1, 2]
                // gives (31 + 1) * 31 + 2 = 994.
                hash = (hash * 31) + this.array[i];
            }
            return hash;
        }

        @Override
        public int indexOf(@CheckForNull Object o) {
            if (!(o instanceof Integer)) {
                return -1;
            }
            int index = ((Integer) o).intValue();
            int n = this.start;
            int i = n;
            while (true) {
                if (i >= this.end) {
                    i = -1;
                    break;
                }
                if (this.array[i] == index) {
                    break;
                }
                i++;
            }
            // Converts the array position to a list index: with array {5, 7, 9}, start 1 and end
            // 3, finding 9 at position 2 returns 1.
            if (i >= 0) {
                return i - n;
            }
            return -1;
        }

        @Override
        public boolean isEmpty() {
            // asList and subList hand out the shared empty list instead of an empty window.
            return false;
        }

        @Override
        public int lastIndexOf(@CheckForNull Object o) {
            if (!(o instanceof Integer)) {
                return -1;
            }
            int index = ((Integer) o).intValue();
            // Scans backward from end - 1 and, like indexOf, returns the position relative to
            // start.
            int i = this.end - 1;
            while (true) {
                if (i < this.start) {
                    i = -1;
                    break;
                }
                if (this.array[i] == index) {
                    break;
                }
                i--;
            }
            if (i >= 0) {
                return i - this.start;
            }
            return -1;
        }

        @Override
        public Integer set(int index, Integer o) {
            Integer element = o;
            Checks.checkElementIndex(index, size());
            int oldValue = this.array[this.start + index];
            // A null element throws NullPointerException here, after the index check and before
            // the array changes.
            element.getClass();
            // Writes through to the shared array, so the caller's array and every other window
            // over it see the change.
            this.array[this.start + index] = element;
            return Integer.valueOf(oldValue);
        }

        @Override
        public int size() {
            return this.end - this.start;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            Checks.checkPositionIndexes(fromIndex, toIndex, size());
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            return new IntArrayAsList(this.array, this.start + fromIndex, this.start + toIndex);
        }

        @Override
        public String toString() {
            // Reserves about five characters per element; the first element is appended
            // unconditionally because the window is non-empty.
            StringBuilder builder = new StringBuilder(size() * 5);
            builder.append('[').append(this.array[this.start]);
            for (int i = this.start + 1; i < this.end; i++) {
                builder.append(", ").append(this.array[i]);
            }
            return builder.append(']').toString();
        }
    }
}
