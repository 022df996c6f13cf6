package unnamed

/**
 * Posted on the template view once its ratio was set to the frame's (OnChangedObserver, template
 * READY): by then the view has its new size, and kind 2 fits the frame and the photo's box to it.
 */
class TemplateFitRunnable(val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val fragment = owner as TemplateEditFragment
                // The view may be gone when the post runs.
                if (!fragment.isBindingReady) return
                fragment.binding.templateView.updateTemplateMatrix()
                fragment.binding.templateView.invalidate()
            }
        }
    }
}
