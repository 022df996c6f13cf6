package unnamed

import androidx.fragment.app.Fragment

/**
 * A photo page that hands a click to its listener along with itself: ClickHandler4's last branch.
 * Only the member that branch reads. No screen of this version is one, and nothing constructs a
 * kind that reaches that branch.
 */
abstract class PhotoFragment : Fragment() {
    @JvmField
    var listener: PhotoFragmentListener? = null
}

/** Told which photo page was clicked. */
interface PhotoFragmentListener {
    fun onAction(fragment: PhotoFragment)
}
