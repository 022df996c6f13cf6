package unnamed

/**
 * Constructed enabled, so back presses remove the fragment tagged FitPkgFragment.
 */
class FitPackBackCallback(private val fragment: FitPackageImageFragment) : BackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.removeFragmentByTag(null, tag = "FitPkgFragment")
    }
}
