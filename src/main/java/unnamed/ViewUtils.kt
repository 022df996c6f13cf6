/*
 * View helpers with no state: visibility toggles, selection styling by comparing a view's id with
 * a selected id, text setting and a child lookup by id. screenWidth is read once, from the system
 * display metrics.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvaria.photoeditor.R

object ViewUtils {

    /**
     * Read from the system resources when the object is first used, and never updated after that.
     */
    val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewVisibleExt(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun highlightSelection(view: View, selectedId: Int) {
        val viewId = view.id
        if (viewId == selectedId) {
            // A selected TextView gets black text on a white-tinted background, and a selected
            // ImageView gets a fixed tint. View types other than these two are left unchanged.
            when (view) {
                is TextView -> {
                    view.setTextColor(Color.BLACK)
                    view.background.setColorFilter(
                        view.context.resources.getColor(R.color.white),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                is ImageView -> view.setColorFilter(Color.parseColor("#C71585"))
            }
        } else {
            when (view) {
                is TextView -> {
                    view.setTextColor(Color.WHITE)
                    view.background.setColorFilter(
                        view.context.resources.getColor(R.color.secondaryBlack),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                is ImageView -> view.setColorFilter(Color.parseColor("#595757"))
            }
        }
    }

    fun setSelectedGroupVisibility(layout: ViewGroup, catId: Int) {
        // The layout is shown only when its own id equals catId.
        layout.visibility = if (catId == layout.id) View.VISIBLE else View.GONE
    }

    fun setTextValue(view: TextView, value: String) {
        view.text = value
    }

    fun setTextColorForSelection(view: TextView, selectedId: Int?) {
        val id = view.id
        // A null selectedId counts as no selection, so the text stays white.
        if (selectedId == null || selectedId != id) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.ratio_selected_color))
        }
    }

    /**
     * The view with this id at or under root (the generated view bindings' lookup), or null.
     */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(root, id)
}
