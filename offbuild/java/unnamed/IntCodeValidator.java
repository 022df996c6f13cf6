/*
 * Accepts exactly the codes 0 through 4: b maps each of them to a nonzero i2 and every other int
 * to 0.
 */
package unnamed;

public final class IntCodeValidator implements xw8 {

    public static final IntCodeValidator INSTANCE = new IntCodeValidator();

    @Override
    public final boolean b(int i) {
        int i2;
        if (i != 0) {
            if (i == 1) {
                i2 = 2;
            } else if (i == 2) {
                i2 = 3;
            } else if (i != 3) {
                i2 = i != 4 ? 0 : 5;
            } else {
                i2 = 4;
            }
        } else {
            i2 = 1;
        }
        // Example: 3 gives i2 of 4 and returns true, while 7 gives 0 and returns false.
        if (i2 != 0) {
            return true;
        }
        return false;
    }
}
