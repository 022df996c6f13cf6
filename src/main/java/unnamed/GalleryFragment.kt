package unnamed

import androidx.fragment.app.Fragment

/**
 * A photo gallery page that hands its empty state to its parent: ClickHandler4's kind 5 passes
 * the click to parentListener. Only the member that branch reads. No screen of this version is
 * one (the photo picker is com.brarazo.mediapicker), and nothing constructs that kind.
 */
abstract class GalleryFragment : Fragment() {
    @JvmField
    var parentListener: GalleryListener? = null
}

/** The gallery's parent: shows the page for a gallery with no photos. */
interface GalleryListener {
    fun showEmptyState()
}
