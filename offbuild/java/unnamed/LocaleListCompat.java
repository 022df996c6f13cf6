/*
 * Wraps a LocaleSupplier and takes its equality, hash and text form from it. The nested
 * LocaleListApi calls the platform LocaleList, which exists only from API 24. Class setup builds
 * an empty list, using the platform class on API 24 and up and LocaleListBackport below that.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Helper for accessing features in {@link LocaleList}.
 */
public final class LocaleListCompat {
    public final LocaleSupplier delegate;
    public static final int ZERO = 0;

    public LocaleListCompat(LocaleSupplier delegateOL) {
        this.delegate = delegateOL;
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is not a LocaleListCompat is unequal; otherwise the two delegates
        // decide.
        return (other instanceof LocaleListCompat)
                && this.delegate.equals(((LocaleListCompat) other).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    public static final class LocaleListApi {
        public static LocaleList create(Locale... locales) {
            return new LocaleList(locales);
        }

        public static LocaleList getAdjustedDefault() {
            // Unlike getDefault, this moves the default locale to the first position of the list.
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    static {
        Locale[] emptyLocaleList = new Locale[ZERO];
        // The version check keeps devices below API 24 from touching LocaleListApi and the
        // platform class.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleListApi.create(emptyLocaleList);
        } else {
            new LocaleListBackport(emptyLocaleList);
        }
    }
}
