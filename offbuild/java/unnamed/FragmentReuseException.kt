package unnamed

import androidx.fragment.app.Fragment

/** When a fragment is attempted to be reused with a previously used ID. */
class FragmentReuseException(fragment: Fragment, previousFragmentId: String) :
    FragmentException(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
