/*
 * Casts each input to a ResultEntry, throwing on null, and wraps it in a WrappedResult with a null
 * second argument.
 */
package unnamed;

import java.util.Objects;

public final class RequireNonNullMapper implements Converter {
    public static final RequireNonNullMapper INSTANCE = new RequireNonNullMapper();

    @Override
    public final Object apply(Object obj) {
        return new WrappedResult(Objects.requireNonNull((ResultContainer.ResultEntry) obj), null);
    }
}
