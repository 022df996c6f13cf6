package unnamed

import android.view.View

/**
 * Close button of the blur-fit tool (kind 1): it removes the screen the same way the back callback
 * does. Kind 2 is the editor's compare button (the editor's set-up passes the owner first).
 */
class ViewClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    constructor(owner: Any, kind: Int) : this(kind, owner)

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val f = owner as EditImageFragment
                // Each tap switches between the photo as first loaded and the edited one; the
                // button stays selected while the original shows.
                val showOriginal = !f.binding.compareButton.isSelected
                f.binding.compareButton.isSelected = showOriginal
                f.binding.stickerGestureView.setImageBitmap(if (showOriginal) f.originalBitmap else f.currentBitmap())
            }
            // kind 1
            else -> {
                val f = owner as BlurFitFragment
                f.removeFragmentByTag(null, "BlurFitFragment")
            }
        }
    }
}
