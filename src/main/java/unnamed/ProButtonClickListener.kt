package unnamed

import android.view.View

/**
 * The double exposure screen's pro button (the click hub's kind 4: the app's photo picker; the
 * picked photo becomes the blend image).
 */
class ProButtonClickListener(fragment: DoubleExposureFragment) : View.OnClickListener by ClickHandler6(4, fragment)
