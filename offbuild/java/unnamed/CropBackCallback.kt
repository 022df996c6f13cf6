/*
 * Ignores back while the view model is busy; otherwise it notifies the crop controller, logs BACK
 * and removes the "CropFragment" fragment.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class CropBackCallback(val fragment: CropFragment): OnBackPressedCallback(true) {
	override fun handleOnBackPressed() {
		if (fragment.viewModel.isBusy.getValue()!!) return
		fragment.cropController?.onBack()
		AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
		fragment.removeFragmentByTag(null, "CropFragment")
	}
}
