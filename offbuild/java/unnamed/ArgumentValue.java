package unnamed;

public final class ArgumentValue {

    /**
     * The type of the value.
     */
    public final ArgumentType type;

    /**
     * Can the value be {@code null}?
     */
    public final boolean nullable;

    /**
     * The value of the argument.
     */
    public final Object value;
    /**
     * Holds the useDefaultVal flag. A null value on a non-nullable argument is rejected only when
     * this is true.
     */
    public final boolean required;

    /**
     * Creates a new value for an argument specification.
     *
     * @param type          the type of the argument.
     * @param nullable      can the value be {@code null}?
     * @param value         the value of the argument.
     * @param useDefaultVal whether a value is given.
     * @throws IllegalArgumentException if the {@code type} can't be {@code null}, but
     *                                  {@code nullable} is {@code true}.
     * @throws IllegalArgumentException if {@code value} is {@code null} although it is
     *                                  neither nullable nor left out.
     */
    public ArgumentValue(
            ArgumentType<?> type,
            boolean nullable,
            Object value,
            boolean useDefaultVal) {
        // Checked first, so a type that forbids null reports that even when the value is also
        // null.
        if (!type.nullableAllowed && nullable) {
            throw new IllegalArgumentException(type.getName() + " does not allow nullable values");
        }
        // A null value passes when useDefaultVal is false, even for a non-nullable argument.
        if (!nullable && useDefaultVal && value == null) {
            throw new IllegalArgumentException("Argument with type " + type.getName() +
                    " has null value but is not nullable.");
        }

        this.type = type;
        this.nullable = nullable;
        this.value = value;
        this.required = useDefaultVal;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArgumentValue that = (ArgumentValue) o;

        if (nullable != that.nullable) {
            return false;
        }
        if (required != that.required) {
            return false;
        }
        if (!type.equals(that.type)) {
            return false;
        }
        // Compares values null-safely. hashCode uses zero for a null value, so equal objects hash
        // alike.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + (nullable ? 1 : 0);
        result = 31 * result + (required ? 1 : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
