/*
 * Binding helpers for the editor's views: visibility toggles, selection tints and a sticker
 * thumbnail loader. Most of the selection helpers compare a given id with a view's id and treat a
 * null id as unselected. setIconTint takes a plain flag instead.
 */
@file:JvmName("ViewUtilsKt")

package unnamed

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvaria.photoeditor.R
import com.draranor.photoeditor.views.views.photoview.CustomImageView

/**
 * INVISIBLE keeps the view's space in the layout, unlike GONE in setVisibleOrGone.
 */
fun View.setVisibleOrInvisible(visible: Boolean){
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun setTextColorForSelection(
    tv: TextView,
    selectedViewId: Int?
) {
    if (selectedViewId == null || selectedViewId != tv.id) {
        tv.setTextColor(tv.context.resources.getColor(R.color.white))
    } else {
        tv.setTextColor(tv.context.resources.getColor(R.color.ratio_selected_color))
    }
}

fun updateChildColorsForSelection(
    parentLayout: LinearLayout,
    selectedViewId: Int?
) {
    val numChildren = parentLayout.childCount

    for (i in 0 until numChildren) {
        val child = parentLayout.getChildAt(i)

        if (child is ImageView) {
            // The id checked is the parent's, not the child's, so all icons and labels in the
            // layout switch together.
            if (selectedViewId == null || selectedViewId != parentLayout.id) {
                child.setColorFilter(ContextCompat.getColor(parentLayout.context, R.color.white))
            } else {
                child.setColorFilter(
                    ContextCompat.getColor(
                        parentLayout.context, R.color.selected_item_color))
            }
        }

        if (child is TextView) {
            if (selectedViewId == null || selectedViewId != parentLayout.id) {
                // Unselected labels use item_deselect_color, while unselected icons use white.
                child.setTextColor(ContextCompat.getColor(parentLayout.context, R.color.item_deselect_color))
            } else {
                child.setTextColor(
                        ContextCompat.getColor(
                        parentLayout.context, R.color.selected_item_color))
            }
        }
    }
}

fun loadStickerImage(view: CustomImageView, path: String?){
    // Without a path, the no-color icon is shown centered and tinted white.
    if (path == null) {
        view.setImageDrawable(view.resources.getDrawable(R.drawable.ic_no_color))
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setColorFilter(Color.WHITE)
    } else {
        // Clears any tint, such as the white one set for a null path, so the loaded image keeps
        // its own colors.
        view.setColorFilter(null)
        val request = com.bumptech.glide.Glide.with(view.context)
            .load(Uri.parse("file:///android_asset/$path"))
        // The progress drawable is shown as a thumbnail while the image loads; a failed load
        // leaves a solid gray color.
        request.thumbnail(com.bumptech.glide.Glide.with(view.context).load(R.drawable.progress))
            .error(ColorDrawable(ContextCompat.getColor(view.context, R.color.gray)))
            .into(view)
    }
}

fun setTextValue(view: TextView, text: String){
    view.text = text
}

fun setIconTint(view: ImageButton, isSelected: Boolean){
    // Here selected maps to white and unselected to ratio_normal_color, which is the opposite role
    // white plays in the other tint helpers.
    view.setColorFilter(view.context.resources.getColor(if (isSelected) R.color.white else R.color.ratio_normal_color))
}

fun setSelectedTint(view: AppCompatImageView, tabId: Int?) {
    view.setColorFilter(
        view.context.resources.getColor(
            if(tabId==null || tabId != view.id)
                R.color.white
            else
                R.color.selected_item_color
        ))
}

fun View.setVisibleOrGone(visible: Boolean){
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The id is not nullable here, and any tab that does not match hides the layout with GONE.
 */
fun ConstraintLayout.setVisibleIfSelected(selectedTabId: Int) {
    visibility = if (selectedTabId == id) View.VISIBLE else View.GONE
}
