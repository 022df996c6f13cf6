/*
 * Orders RankedItems by ascending rank, then by sequence. For example, ranks 2 and 5 give -3, and
 * equal ranks with sequences 7 and 4 give 3.
 */
package unnamed;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        RankedItem firstItem = (RankedItem) first;
        RankedItem secondItem = (RankedItem) second;
        int i = firstItem.rank - secondItem.rank;
        if (i != 0) {
            return i;
        }
        return (int) (firstItem.sequence - secondItem.sequence);
    }
}
