/*
 * Static view helpers that tint, color and show or hide views according to a selection flag, plus
 * extensions that derive an APK split name, title-case a character and compare characters. The
 * companion also keeps two shared instances and a nullable cachedState, and accept runs a
 * Runnable.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welvaria.photoeditor.R
import java.io.File
import java.util.Locale

class ViewUtils2 {

    companion object {
        /**
         * The class has no instance state, so the two instances differ only in identity.
         */
        @JvmField
        val instance = ViewUtils2()
        @JvmField
        val secondaryInstance = ViewUtils2()
        @JvmField
        var cachedState: CachedState? = null


        /**
         * The layout counts as selected only when id equals the layout's own id. Then ImageView
         * children get the selected color and TextView children the selected text color, otherwise
         * white and the deselect color. A null id always deselects.
         */
        @JvmStatic
        fun tintChildren(linearLayout: LinearLayout, id: Int?) {
            for (i in 0 until linearLayout.childCount) {
                val child = linearLayout.getChildAt(i)
                if (child is ImageView) {
                    if (id != null && id == linearLayout.id) {
                        child.setColorFilter(
                            ContextCompat.getColor(linearLayout.context, R.color.selected_item_color))
                    } else {
                        child.setColorFilter(
                            ContextCompat.getColor(linearLayout.context, R.color.white))
                    }
                }
                if (child is TextView) {
                    if (id != null && id == linearLayout.id) {
                        child.setTextColor(
                            ContextCompat.getColor(linearLayout.context, R.color.selected_item_color))
                    } else {
                        child.setTextColor(
                            ContextCompat.getColor(linearLayout.context, R.color.item_deselect_color))

                    }
                }
            }
        }


        /**
         * True gives the blue color and false the deselect color, both read with the theme-less
         * getColor.
         */
        @JvmStatic
        fun setTextColorByState(view: TextView, state: Boolean){
            if (state) {
                view.setTextColor(view.context.resources.getColor(R.color.blue))
            } else {
                view.setTextColor(view.context.resources.getColor(R.color.item_deselect_color))
            }
        }


        /**
         * True tints the button white and false tints it the ratio normal color.
         */
        @JvmStatic
        fun setButtonTint(view: ImageButton, state: Boolean){
            if (state) {
                view.setColorFilter(view.context.resources.getColor(R.color.white))
            } else {
                view.setColorFilter(view.context.resources.getColor(R.color.ratio_normal_color))
            }
        }


        /**
         * GONE, unlike INVISIBLE, removes the view from layout. Each call logs the state under the
         * ISSUE tag.
         */
        @JvmStatic
        fun showIf(view: View, state:Boolean){
            Log.d("ISSUE", "showIf: $state")
            view.visibility =   if (state) View.VISIBLE else View.GONE
        }

        /**
         * Derives the split name from the file name of a split apk.
         */
        @JvmStatic
        fun File.getSplitName(): String {
            // Any file name not ending in .apk throws IllegalArgumentException with this message.
            require(this.name.endsWith(".apk")) {
                "Non-apk found in splits directory."
            }
            // remove the file extension
            val name = this.name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
            // Examples: base-master gives an empty string, base-hdpi gives config.hdpi, and
            // feature-hdpi gives feature.config.hdpi. feature-master becomes feature.config.master
            // and then feature.
            return when {
                name == "base-master" || name == "base-main" -> ""
                name.startsWith("base-") -> name.replace("base-", "config.")
                else -> name
                    .replace("-", ".config.")
                    .replace(".config.master", "")
                    .replace(".config.main", "")
            }
        }


        @JvmStatic
        fun Char.toTitleCase(locale: Locale): String {
            // When the uppercase form has several characters, only the first is kept upper and the
            // rest are lowercased, except for the listed character. When the locale uppercase
            // differs from the root-locale one, e.g. Turkish i, it is returned whole; otherwise
            // Character.toTitleCase gives one character.
            val uppercase = "$this".uppercase(locale)
            return when {
                uppercase.length > 1 -> {
                    when (this) {
                        // this character keeps its full uppercase form
                        'ŉ' -> uppercase
                        else -> uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
                    }
                }
                uppercase != "$this".uppercase() -> uppercase
                else -> Character.toTitleCase(this).toString()
            }
        }

        /**
         * Covers both Java whitespace and Unicode space characters, so a no-break space also
         * counts.
         */
        @JvmStatic
        public fun Char.isWhitespaceOrSpace(): Boolean =
            Character.isWhitespace(this) || Character.isSpaceChar(this)


        /**
         * Delegates to Kotlin's Char.equals, so ignoreCase compares case-insensitively.
         */
        @JvmStatic
        fun Char.charsMatch(other: Char, ignoreCase: Boolean) =
            equals(other, ignoreCase = ignoreCase)

        @JvmStatic
        fun checkRadix() {
            // Compares constant values, so it never throws.
            require(10 in 2..36) { "radix 10 was not in valid range ${2..36}" }
        }


    }

    /**
     * Casts the item to Runnable and runs it on the calling thread; any other type throws
     * ClassCastException.
     */
    fun accept(item: Any?) {
        (item as Runnable).run()
    }
}
