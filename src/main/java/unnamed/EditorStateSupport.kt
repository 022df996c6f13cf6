/*
 * Offers collectWith, generic over OverlayEffectProcessor subtypes, with collect and completion
 * callbacks.
 */
package unnamed

class EditorStateSupport {
    fun <T : OverlayEffectProcessor> collectWith(
        viewModel: T,
        onCollect: (T) -> Unit,
        onComplete: () -> Unit
    ) {
        throw NullPointerException()
    }
}
