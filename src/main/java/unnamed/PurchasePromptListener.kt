package unnamed

import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.PurchaseAdListener

/**
 * The watch-ad dialog's answers on the mosaic screen: the pro button opens the purchase screen,
 * a watched ad unlocks the pro patterns for the session (the screen hears it through UnlockEvents).
 */
class PurchasePromptListener(fragment: MosaicDrawFragment) : WatchAdListener by PurchaseAdListener(
    fragment.requireActivity() as MainActivity,
    Runnable { UnlockEvents.dispatch(UnlockSource.REWARDED_FROM_AD) }
)
