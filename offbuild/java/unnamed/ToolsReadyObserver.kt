/*
 * A one-argument callback that runs only when fragment.G and fragment.U are false and r2() returns
 * true. It then launches the offline asset fetch on a new scope with CategoryPagerBinder as the
 * follow-up, and sets a pager listener on P and a click listener on N.
 */
package unnamed

import kotlinx.coroutines.launch

class ToolsReadyObserver(private val fragment: StickerPickerFragment) : ArityFunction(1),
    UnitFunction4 {
    override fun invoke(value: Any?) {
        // The argument must be a Boolean, and any other type throws ClassCastException.
        value as Boolean
        if (!fragment.G && !fragment.U && fragment.r2()) {
            val viewModel = fragment.viewModel
            val fetchOfflineAssets = StickerInitCoroutine2(fragment)
            val onAssetsReady = CategoryPagerBinder(fragment)
            ShapeMath.createScope().launch { ioThenMain({ fetchOfflineAssets() }, onAssetsReady) }

            (fragment.binding as StickerPickerBinding).P.b(PagerPageListener(fragment))
            (fragment.binding as StickerPickerBinding).N.setOnClickListener(
                DispatchClickListener(
                    9,
                    fragment
                )
            )
        }
    }
}
