/*
 * Wraps a PickerFragment as a no-argument callback that stops StickerModuleLoader's loader, but
 * only while the fragment is added and neither removing nor detached.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ClosePickerReference(picker: PickerFragment) : FunctionReferenceImpl(
    0,
    picker,
    PickerFragment::class.java,
    "onClosePicker",
    "onClosePicker()V",
    0
), () -> Unit {
    override fun invoke() {
        (receiver as PickerFragment).apply {
            if (!isRemoving && !isDetached && isAdded)
                StickerModuleLoader.loader?.stop()
        }
    }
}
