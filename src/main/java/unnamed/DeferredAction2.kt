package unnamed

/**
 * The callback is enabled when created, and each back press pops the target fragment's back stack.
 */
class DeferredAction2(val target: LayoutToolsFragment2): BackPressedCallback(true) {
    override fun execute() {
        target.popBackStackSafely()
    }
}
