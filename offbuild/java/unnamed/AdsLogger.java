/*
 * Logs text to android.util.Log under the "Ads" tag, with one method per level plus variants that
 * also log a Throwable. Each method first asks isLoggable, so warnings and errors always pass
 * while debug and info depend on Log.isLoggable for "Ads". Plain messages longer than 4000
 * characters are split by the shared chunker: the first piece is logged under "Ads" and each later
 * piece under "Ads-cont". The Throwable variants log in a single call and never split.
 * withCallerLine appends a line number taken from a fixed depth of the current stack.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;

public class AdsLogger {

    /**
     * Shared by all the level methods; its split iterator yields the String pieces, which are
     * logged in the order it returns them.
     */
    public static final TextChunker chunker = new TextChunker(new ChunkRule(0));

    public static void logDebug(String msg) {
        if (isLoggable(Log.DEBUG)) {
            // A message of exactly 4000 characters is logged in one call; 4001 characters goes
            // through the chunker.
            if (msg.length() <= 4000) {
                Log.d("Ads", msg);
                return;
            }
            // Long messages are logged in chunks; the chunks after the first use the "Ads-cont" tag.
            Iterator iterator = chunker.split(msg);
            boolean firstChunk = true;
            while (iterator.hasNext()) {
                String chunk = (String) iterator.next();
                if (firstChunk) {
                    Log.d("Ads", chunk);
                } else {
                    Log.d("Ads-cont", chunk);
                }
                // Cleared after the first pass, so every piece after the first gets the
                // continuation tag.
                firstChunk = false;
            }
        }
    }

    public static void logDebugThrowable(String msg, Throwable t) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("Ads", msg, t);
        }
    }

    public static void logError(String msg) {
        if (isLoggable(Log.ERROR))
        {
            // A null message skips the length check and is handed straight to Log.e.
            if (msg != null && msg.length() > 4000) {
                Iterator iterator = chunker.split(msg);
                boolean firstChunk = true;
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                    if (firstChunk) {
                        Log.e("Ads", chunk);
                    } else {
                        Log.e("Ads-cont", chunk);
                    }
                    firstChunk = false;
                }
            } else {
                Log.e("Ads", msg);
            }
        }
    }

    public static void logErrorThrowable(String msg, Throwable t) {
        if (isLoggable(Log.ERROR))
        {
            Log.e("Ads", msg, t);
        }
    }

    public static void logInfo(String msg) {
        if (isLoggable(Log.INFO))
        {
            if (msg != null && msg.length() > 4000) {
                Iterator iterator = chunker.split(msg);
                boolean firstChunk = true;
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                    if (firstChunk) {
                        Log.i("Ads", chunk);
                    } else {
                        Log.i("Ads-cont", chunk);
                    }
                    firstChunk = false;
                }
            } else {
                Log.i("Ads", msg);
            }
        }
    }

    public static void logWarning(String msg) {
        if (isLoggable(Log.WARN))
        {
            if (msg != null && msg.length() > 4000) {
                Iterator iterator = chunker.split(msg);
                boolean firstChunk = true;
                while (iterator.hasNext()) {
                    String chunk = (String) iterator.next();
                    if (firstChunk) {
                        Log.w("Ads", chunk);
                    } else {
                        Log.w("Ads-cont", chunk);
                    }
                    firstChunk = false;
                }
            } else {
                Log.w("Ads", msg);
            }
        }
    }

    public static void logWarningThrowable(String msg, Throwable t) {
        if (isLoggable(Log.WARN))
        {
            Log.w("Ads", msg, t);
        }
    }

    /**
     * Logs a warning message with the caller's line number appended.
     *
     * @param text the log message
     * @param throwable the exception, or null
     */
    public static void logWarningWithCaller(String text, Exception throwable) {
        if (isLoggable(Log.WARN)) {
            if (throwable != null) {
                // The line number is computed here, before the call, so the frame it reads is
                // counted from this method's call chain.
                logWarningThrowable(withCallerLine(text), throwable);
            } else {
                logWarning(withCallerLine(text));
            }
        }
    }

    /** Appends the caller's line number to the log string. */
    public static String withCallerLine(String text) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The frame index is fixed at 3, so calling withCallerLine through a different number of
        // frames reports a different frame's line. With fewer than four frames the text comes back
        // unchanged; otherwise "x" becomes, for example, "x @42".
        if (stackTraceElements.length >= 4) {
            text += " @" + stackTraceElements[3].getLineNumber();
        }
        return text;
    }

    /**
     * Checks whether messages of the given level are logged. Warnings and errors are always logged.
     */
    public static boolean isLoggable(int level) {
        // WARN, ERROR and ASSERT sit at or above WARN in Log's level ordering, so they skip the
        // Log.isLoggable lookup.
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }
}
