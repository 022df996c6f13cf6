/*
 * Appends the exception message to sb, then passes str and the full text to b.b.
 */
package unnamed;

public final class LogUtils {
    public static void logException(Exception exc, StringBuilder sb, String str) {
        sb.append(exc.getMessage());
        com.huawei.secure.android.common.encrypt.utils.b.b(str, sb.toString());
    }
}
