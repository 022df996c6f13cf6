/*
 * Supplies a Locale through get, alongside an untyped fetch.
 */
package unnamed;

import java.util.Locale;

public interface LocaleSupplier {
    Object fetch();
    Locale get();
}
