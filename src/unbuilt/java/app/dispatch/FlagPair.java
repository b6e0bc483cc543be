/*
 * Immutable pair of an int and a boolean with value equality.
 */
package app.dispatch;

public final class FlagPair {

   public static final FlagPair DEFAULT = new FlagPair(0, false);

   public final int value;
   public final boolean enabled;

   public FlagPair(int value, boolean enabled) {
      this.value = value;
      this.enabled = enabled;
   }

   @Override
   public final int hashCode() {
      // Packs the flag into the low bit: value 3 with enabled gives 7, without gives 6; the shift
      // drops the top bit of value.
      return (this.value << 1) + (this.enabled ? 1 : 0);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      if (o != null) {
         Class<?> otherClass = o.getClass();

         if (FlagPair.class == otherClass) {
            FlagPair other = (FlagPair) o;
            return this.value == other.value && this.enabled == other.enabled;
         }
      }
      return false;
   }
}
