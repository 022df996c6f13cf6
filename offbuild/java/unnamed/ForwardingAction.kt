package unnamed

/**
 * a() forwards straight to the fragment's onBack().
 */
internal class ForwardingAction(private val fragment: TemplateEditFragment) : cs2(true) {
    override fun a() {
        fragment.onBack()
    }
}
