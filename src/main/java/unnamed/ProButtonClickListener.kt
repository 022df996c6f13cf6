package unnamed

import android.view.View

/**
 * The double exposure screen's pro button (the click hub's kind 4: the purchase flow).
 */
class ProButtonClickListener(fragment: DoubleExposureFragment) : View.OnClickListener by ClickHandler6(4, fragment)
