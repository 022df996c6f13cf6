/*
 * View binding helpers. They toggle visibility and load home screen images from a saved file, or
 * from the URL while a background download runs. They also map effect types to drawable ids and
 * tint selected or enabled controls.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R
import kotlinx.coroutines.launch

/**
 * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setViewVisible(show: Boolean) {
    this.visibility = if (show) View.VISIBLE else View.GONE
}

fun ImageView.setImageViewVisible(show: Boolean) {
    this.visibility = if (show) View.VISIBLE else View.GONE
}

fun loadHomeScreenImage(view: ImageView, sUrl: String?, id: Int) {
    val savePath = RectUtil.filesPath + "/homeScreens/$id"
    // A null URL skips both the file check and the download, and leaves isLocal false.
    val isLocal = sUrl?.let {
        val alreadyDownloaded = PathUtils.exists(savePath)
        if (alreadyDownloaded) {
            true
        } else {
            // The first load starts the download and shows the remote URL; once the file exists
            // under homeScreens/<id>, later loads use it instead.
            downloadAssets(id, sUrl, savePath)
            false
        }
    } ?: false
    // The shimmer drawable is shown as a thumbnail until the main image arrives.
    Glide.with(view.context)
        .load(if (isLocal) savePath else sUrl)
        .thumbnail(Glide.with(view.context).load(R.drawable.shimmer_loading))
        .centerCrop()
        .into(view)
}

/**
 * The id, as a string, is the download key. Completion, failure and progress are not followed:
 * the next load finds the saved file.
 */
fun downloadAssets(id: Int, url: String, localFilePath: String) {
    ShapeMath.createScope().launch {
        AppConfig.downloadFile(id.toString(), url, localFilePath, {}, {}, {})
    }
}

/**
 * Any type other than these five gives 0, which is not a valid resource id.
 */
fun getDrawableForType(type: EffectType): Int {
    return when (type) {
        EffectType.BLUR -> {
            R.drawable.blur_draw
        }
        EffectType.MOSAIC -> {
            R.drawable.mosaic_draw
        }
        EffectType.BRUSH_LINE -> {
            R.drawable.line_draw
        }
        EffectType.BRUSH_DASHLINE -> {
            R.drawable.dashline_draw
        }
        EffectType.BRUSH_SHADOWLINE -> {
            R.drawable.shadow_draw
        }
        else -> {
            0
        }
    }
}

/**
 * The check is against the layout's own id, not each child's, so every child of one layout gets
 * the same state. Image children turn selected_item_color or white, text children
 * selected_item_color or item_deselect_color, and a null selectedItem always counts as deselected.
 */
fun updateSelectedTint(linearLayout: LinearLayout, selectedItem: Int?) {
    for (childIndex in 0 until linearLayout.childCount) {
        val childView = linearLayout.getChildAt(childIndex)
        if (childView is ImageView) {
            if (selectedItem != null && selectedItem == linearLayout.id) {
                childView.setColorFilter(
                    ContextCompat.getColor(linearLayout.context, R.color.selected_item_color)
                )
            } else {
                childView.setColorFilter(
                    ContextCompat.getColor(linearLayout.context, R.color.white)
                )
            }
        }
        if (childView is TextView) {
            if (selectedItem != null && selectedItem == linearLayout.id) {
                childView.setTextColor(
                    ContextCompat.getColor(linearLayout.context, R.color.selected_item_color)
                )
            } else {
                childView.setTextColor(
                    ContextCompat.getColor(linearLayout.context, R.color.item_deselect_color)
                )
            }
        }
    }
}

/**
 * Enabled buttons get a white filter and disabled ones ratio_normal_color.
 */
fun setImageButtonTint(view: ImageButton, isEnabled: Boolean) {
    val colorRes =
        if (isEnabled) R.color.white else R.color.ratio_normal_color
    view.setColorFilter(view.context.resources.getColor(colorRes))
}
