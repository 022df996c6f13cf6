/*
 * Leaf value node wrapping one boolean together with a priority node; equality and hashing combine
 * both parts, and ordering compares only the boolean.
 */
package unnamed;

public final class BooleanValue extends LeafValue {
    public final boolean value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int typeOrder() {
        return 2;
    }

    @Override
    public final String hashString(ValueNode.HashFormat v) {
        return priorityHashString(v) + "boolean:" + this.value;
    }

    @Override
    public final int compareValue(LeafValue other) {
        // The argument must be a BooleanValue or this cast throws.
        boolean otherValue = ((BooleanValue) other).value;
        boolean ownValue = this.value;
        // False orders before true: this true against other false gives 1, this false against
        // other true gives -1, and equal values give 0.
        return otherValue == ownValue ? 0 : ownValue ? 1 : -1;
    }

    @Override
    public final ValueNode withPriority(ValueNode node) {
        // Returns a new node with the same boolean and the given priority; this node keeps its own
        // priority.
        return new BooleanValue(Boolean.valueOf(this.value), node);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BooleanValue)) return false;

        return this.value == ((BooleanValue)other).value
                && this.priority.equals(((BooleanValue)other).priority);
    }

    @Override
    public final int hashCode() {
        return (this.value ? 1 : 0) + this.priority.hashCode();
    }

    public BooleanValue(Boolean value, ValueNode priority) {
        super(priority);
        this.value = value.booleanValue();
    }
}
