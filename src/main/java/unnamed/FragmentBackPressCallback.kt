package unnamed

/**
 * Created enabled, so back presses open the main screen.
 */
class FragmentBackPressCallback(private val fragment: ImageSaveFragment) : BackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.openMainScreen()
    }
}
