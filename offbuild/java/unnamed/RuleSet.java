/*
 * Holds a list of rule entries, with equality and hash code based on that list. DEFAULT holds an
 * empty list. hasMatchingRule looks for an entry that has at least one selected flag and a group
 * type equal to the argument.
 */
package unnamed;

public final class RuleSet
{
    public static final RuleSet DEFAULT;
    public final FrozenList rules;

    static {
        final ListCursor emptyCursor = FrozenList.EMPTY_CURSOR;
        DEFAULT = new RuleSet(ArrayFrozenList.EMPTY);
    }

    public RuleSet(final ArrayFrozenList list) {
        // Stores the result of FrozenList.copyOf(list) as the rule list.
        this.rules = FrozenList.copyOf(list);
    }

    public final boolean hasMatchingRule(final int n) {
        int n2 = 0;
        while (true) {
            final FrozenList rules = this.rules;
            if (n2 >= rules.size()) {
                return false;
            }
            final RuleEntry entry = (RuleEntry)rules.get(n2);
            // An entry counts only if some element of selectedFlags is true. An empty or all-false
            // array skips the entry even when its group type matches.
            final boolean[] selectedFlags = entry.selectedFlags;
            final int length = selectedFlags.length;
            int i = 0;
            boolean anySelected;
            while (true) {
                if (i >= length) {
                    anySelected = false;
                    break;
                }
                if (selectedFlags[i]) {
                    anySelected = true;
                    break;
                }
                ++i;
            }
            // Example: flags [false, true] and group type 3 make hasMatchingRule(3) true, while
            // the same entry gives false for 4.
            if (anySelected && entry.group.type == n) {
                return true;
            }
            ++n2;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact RuleSet class and equal rule lists, which keeps equals consistent
        // with hashCode below.
        if (o == null || RuleSet.class != o.getClass() || !this.rules.equals(((RuleSet)o).rules)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.rules.hashCode();
    }
}
