/*
 * Exception for a fragment added to a ViewGroup that is not a FragmentContainerView; it keeps that
 * container.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class InvalidFragmentContainerException(
    fragment: Fragment,
    val container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to add fragment $fragment to container " +
            "$container which is not a FragmentContainerView"
)
