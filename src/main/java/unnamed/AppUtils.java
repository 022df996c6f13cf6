/*
 * Static helpers: a formatted state check, an int clamp, and lookups that turn an image path into
 * an existing file. resolveImagePath tries the path as given and then with .png, .webp, .jpg or
 * .jpeg appended. It then tries lower-case and upper-case variants through findLowerImage and
 * findUpperImage, then findImageFile, which lower-cases like findLowerImage but tests with
 * File.exists, and finally findThumbnail's "thumb" to "thumbnail" rewrite. It returns null when
 * nothing exists or when any check throws. The helpers only test existence and never open the
 * files.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    public static void checkState(boolean condition, String format, Object... args) {
        if (!condition) {
            // The message is formatted only when the check fails.
            throw new IllegalStateException(String.format(format, args));
        }
    }

    /**
     * Assumes min <= max. For example, clampInt(12, 0, 10) is 10 and clampInt(-3, 0, 10) is 0.
     */
    public static int clampInt(int value, int min, int max) {
        // With min > max, any value below min returns min and any other value returns max.
        return value < min ? min : value > max ? max : value;
    }

    public static String findImageFile(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Lower-cases with the default locale, so the result can differ by locale; for example,
        // under a Turkish locale "I" becomes a dotless ı.
        String lowerCase = filePath.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        Character.toUpperCase(lowerCase.charAt(0));
        // Suffixes are tried in the order .png, .webp, .jpeg, .jpg, so with both photo.jpeg and
        // photo.jpg present, "Photo" gives "photo.jpeg".
        return (new File(lowerCase).exists() ? lowerCase : new File(lowerCase + ".png").exists() ? lowerCase + ".png" : new File(lowerCase + ".webp").exists() ? lowerCase + ".webp" : new File(lowerCase + ".jpeg").exists() ? lowerCase + ".jpeg" : new File(lowerCase + ".jpg").exists() ? lowerCase + ".jpg" : null);
    }

    public static String findLowerImage(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        String lowerCase = filePath.toLowerCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        return (PathUtils.fileExists(lowerCase) ? lowerCase : new File(lowerCase + ".png").exists() ? lowerCase + ".png" : new File(lowerCase + ".webp").exists() ? lowerCase + ".webp" : new File(lowerCase + ".jpeg").exists() ? lowerCase + ".jpeg" : new File(lowerCase + ".jpg").exists() ? lowerCase + ".jpg" : null);
    }

    public static String findThumbnail(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        String str2 = null;
        // Only paths containing "thumb", in any case, are tried; every occurrence is replaced
        // ignoring case, so "IMG_Thumb" becomes "IMG_thumbnail".
        if (StringsKt.contains(filePath, "thumb", true)) {
            String p = StringsKt.replace(filePath, "thumb", "thumbnail", true);
            // After direct checks (.jpg before .jpeg here), it falls back to the lower-case,
            // upper-case and findImageFile variants of the rewritten path; a matching helper runs
            // twice, repeating its disk checks.
            str2 = PathUtils.fileExists(p) ? p : new File(new StringBuilder().append(p).append(".png").toString()).exists() ? p + ".png" : new File(p + ".webp").exists() ? p + ".webp" : new File(p + ".jpg").exists() ? p + ".jpg" : new File(p + ".jpeg").exists() ? p + ".jpeg" : findLowerImage(p) != null ? findLowerImage(p) : findUpperImage(p) != null ? findUpperImage(p) : findImageFile(p) != null ? findImageFile(p) : null;
        }
        return str2;
    }

    public static String findUpperImage(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // The whole path is upper-cased, directories included, so "/sdcard/pics/a" becomes
        // "/SDCARD/PICS/A"; it matches only where that path exists.
        String upperCase = filePath.toUpperCase(Locale.getDefault());
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return (PathUtils.fileExists(upperCase) ? upperCase : new File(upperCase + ".png").exists() ? upperCase + ".png" : new File(upperCase + ".webp").exists() ? upperCase + ".webp" : new File(upperCase + ".jpeg").exists() ? upperCase + ".jpeg" : new File(upperCase + ".jpg").exists() ? upperCase + ".jpg" : null);
    }

    public static String resolveImagePath(String str) {
        if (str == null) {
            return null;
        }
        // Any exception thrown by the checks or the helpers becomes a null result instead of
        // propagating.
        try {
            if (!new File(str).exists()) {
                if (new File(str + ".png").exists()) {
                    return str + ".png";
                }
                if (new File(str + ".webp").exists()) {
                    return str + ".webp";
                }
                if (new File(str + ".jpg").exists()) {
                    return str + ".jpg";
                }
                if (new File(str + ".jpeg").exists()) {
                    return str + ".jpeg";
                }
                // Tries the lower-case variant before the upper-case one, then findImageFile, with
                // the thumbnail rewrite last; each match repeats its helper call.
                if (findLowerImage(str) != null) {
                    return findLowerImage(str);
                }
                if (findUpperImage(str) != null) {
                    return findUpperImage(str);
                }
                if (findImageFile(str) != null) {
                    return findImageFile(str);
                }
                if (findThumbnail(str) != null) {
                    return findThumbnail(str);
                }
                return null;
            }
            // The path itself exists, as a file or directory, and is returned unchanged.
            return str;
        } catch (Exception unused) {
            return null;
        }
    }
}
