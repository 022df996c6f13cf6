package unnamed

import android.view.View

/**
 * The double exposure screen's save button (the click hub's kind 5: saves the blend and closes).
 */
class ApplyButtonClickListener(fragment: DoubleExposureFragment) : View.OnClickListener by ClickHandler7(5, fragment)
