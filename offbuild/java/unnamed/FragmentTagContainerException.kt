/*
 * Exception for adding a fragment through a <fragment> tag into a container; the message names
 * both, and the container stays readable.
 */
package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentTagContainerException internal constructor(
    fragment: Fragment,
    public val container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment " + fragment + " to container " +
            container
)
