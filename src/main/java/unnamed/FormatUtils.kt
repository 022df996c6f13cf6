/*
 * Turns a byte count into a KB, MB or GB text and milliseconds into an h:mm:ss text, and shows or
 * hides a view.
 */
package unnamed

import android.view.View
import java.text.DecimalFormat
import java.text.Format

object FormatUtils {
    @JvmStatic
    fun setVisible(v: View, visible: Boolean) {
        if (visible) {
            v.visibility = View.VISIBLE
        } else {
            v.visibility = View.GONE
        }
    }

    /**
     * value in bytes
     *
     * @param value
     * @return file size
     */
    @JvmStatic
    fun formatFileSize(value: Long?): String {
        // null gives "--", zero gives "", under 1 MiB it is KB, so 512 gives "0.50 KB" and 1536
        // "1.50 KB"; 1 TiB and above keep "--".
        var fileSize = "--"
        value?.let {
            val df: Format = DecimalFormat("0.00")

            if (value == 0L) fileSize = ""
            else if (value < 1048576f) fileSize = df.format(value / 1024f) + " KB"
            else if (value < 1073741824f) fileSize = df.format(value / 1048576f) + " MB"
            else if (value < 1099511627776f) fileSize = df.format(value / 1073741824f) + " GB"
        }

        return (fileSize)
    }

    /**
     * value in milliseconds
     *
     * @param value
     * @return duration in hh:mm:ss format
     */
    @JvmStatic
    fun formatDuration(value: Long?): String {
        return if(value == null)
            "--"
        else{
            // Seconds and minutes are padded, hours are not and wrap at 24: 90061000 ms is 25 h 1
            // m 1 s, shown as "1:01:01".
            if (value < 0) "00:00:00"
            else {
                var v = value
                v /= 1000
                val s = v % 60
                v /= 60
                val m = v % 60
                v /= 60
                val h = v % 24
                String.format("%d:%02d:%02d", h, m, s)
            }

        }
    }
}
