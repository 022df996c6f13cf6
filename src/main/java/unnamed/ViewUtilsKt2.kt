/*
 * View extension helpers that load a filter thumbnail, tint an image button, toggle visibility and
 * colour a text view by selection.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.welvaria.photoeditor.R
import com.draranor.photoeditor.views.views.photoview.CustomImageView

fun CustomImageView.loadImage(m: FilterRecyclerModel?) {
  if (m == null) {
    return
  }
  // A local thumbnail wins and is set as a URI. Otherwise a remote thumbnail goes through Glide
  // with a progress preview and gray placeholder. With neither, nothing happens.
  val path = m.thumbnailLocal ?: m.thumbnail?.let {
    val request = com.bumptech.glide.Glide.with(context).load(it)
    request.thumbnail(com.bumptech.glide.Glide.with(context).load(R.drawable.progress))
        .placeholder(ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.gray)))
        .into(this)
    return
  } ?: return

  setImageURI(Uri.parse(path))
}

fun ImageButton.setIconTint(selected: Boolean) {
  setColorFilter(context.resources.getColor(if (selected) R.color.white else R.color.ratio_normal_color))
}

fun View.setVisible(visible: Boolean){
  // GONE rather than INVISIBLE, so a hidden view takes no layout space.
  this.visibility = if(visible) View.VISIBLE else View.GONE
}

fun TextView.applyItemSelection(position: Int?) {
  // Selection compares the view's own id to position, so it holds only when they are equal.
  val index = this.id
  if (position == null || index != position) {
    setTextColor(Color.WHITE)
    isSelected = false
  } else {
    setTextColor(context.getColor(R.color.selected_item_color))
    isSelected = true
  }
}
