package unnamed

import androidx.fragment.app.Fragment

/**
 * Reports an attempt to set the user visible hint of a fragment.
 */
class FragmentUserVisibleHintException(
    fragment: Fragment,
    isVisible: Boolean
) : FragmentException(fragment, "Attempting to set user visible hint to $isVisible for fragment $fragment")
