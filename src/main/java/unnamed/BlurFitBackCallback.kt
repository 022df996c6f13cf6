package unnamed

class BlurFitBackCallback(
    val fragment: BlurFitFragment
) : BackPressedCallback(true) {
    /**
     * Created enabled, so back presses remove the fragment tagged BlurFitFragment.
     */
    override fun handleOnBackPressed() {
        fragment.removeFragmentByTag(null, "BlurFitFragment")
    }
}
