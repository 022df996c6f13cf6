/*
 * Collects several helpers in one class that implements three callback interfaces. It offers
 * binary searches over the used prefix of sorted int and long arrays, and a transformer that logs
 * request signals as indented JSON and passes them on unchanged. It also has a parser that
 * delegates to ValueParsers and a supplier that reads a value from the shared config. Static
 * instances and constant arrays are exposed for shared use.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public final class SignalHelper implements ResultTransformer, ValueParser, ValueSupplier {
   public static final SignalHelper INSTANCE = new SignalHelper();
   public static final byte[] BASE64_ALPHABET = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85,
         86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
         115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
   public static final int[] INT_EMPTY_ARRAY = new int[0];
   public static final long[] LONG_EMPTY_ARRAY = new long[0];
   public static final Object[] OBJECT_EMPTY_ARRAY = new Object[0];
   public static final SignalHelper SHARED = new SignalHelper();
   public static final ModeHandler PRIMARY_HANDLER = new ModeHandler(0);
   public static final SignalHelper DEFAULT = new SignalHelper();
   public static final ModeHandler SECONDARY_HANDLER = new ModeHandler(2);

   // returns the index of value, or the bitwise complement of its insertion point
   public static int binarySearchInts(int[] array, int size, int value) {
      // Only the first size elements are searched, and they must be sorted in ascending order.
      // Example: array {2, 5, 9}, size 3, value 7. Mid 1 holds 5, which is less than 7, so low
      // becomes 2. Mid 2 holds 9, which is more than 7, so high becomes 1. The loop ends and ~2 =
      // -3 is returned, and ~(-3) = 2 gives the insertion point.
      int high = size - 1;
      int low = 0;
      while (low <= high) {
         // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
         // keeps mid correct even if the sum overflows int.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else if (midValue <= value) {
            return mid;
         } else {
            high = mid - 1;
         }
      }
      return ~low;
   }

   // returns the index of value, or the bitwise complement of its insertion point
   public static int binarySearchLongs(long[] array, int size, long value) {
      // Same search over longs. Only the values are long, while size and indexes stay int.
      int high = size - 1;
      int low = 0;
      while (low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
         } else if (midValue <= value) {
            return mid;
         } else {
            high = mid - 1;
         }
      }
      return ~low;
   }

   @Override
   public final Object logSignals(Object input) {
      // toString(2) indents nested JSON by two spaces and declares JSONException. A failed cast
      // throws ClassCastException. Either is rethrown unchanged through sneakyThrow, and on
      // success the same object is returned.
      try {
         JSONObject signals = (JSONObject)input;
         SdkLogger.logVerbose("Ad request signals:");
         SdkLogger.logVerbose(signals.toString(2));
         return signals;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Object decodeSample(ValueReader reader, float scale) throws IOException {
      return ValueParsers.parse(reader, scale);
   }

   @Override
   public final Object getSignalValue() {
      List entries = SignalRegistry.entries;
      return ConfigHolder.instance.getConfig().readValue();
   }

   /**
    * The cast to the type variable is erased at runtime, so any Throwable, checked or not, is
    * thrown as is without a throws clause at the call site. The RuntimeException return type lets
    * callers write throw sneakyThrow(...) so the compiler sees that branch end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
