package unnamed

/**
 * handleOnBackPressed() forwards straight to the fragment's onBack().
 */
internal class ForwardingAction(private val fragment: TemplateEditFragment) : androidx.activity.OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.onBack()
    }
}

internal typealias TemplateBackPressedCallback = ForwardingAction
