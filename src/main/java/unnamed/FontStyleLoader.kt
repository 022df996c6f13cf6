package unnamed

import android.app.Activity

/**
 * The font list loading of the text screen, run by ioThenMain: generateFontList on the screen's
 * activity and view model. The third argument stands where the coroutine's continuation was handed
 * in; the coroutine machinery supplies it now, so it is not used.
 */
class FontStyleLoader(
    private val activity: Activity,
    private val viewModel: StickerEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend () -> Unit {
    override suspend fun invoke() {
        generateFontList(activity, viewModel)
    }
}
