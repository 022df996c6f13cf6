/*
 * Handles taps on blend-mode items in the double-exposure screen. Unless the view model reports
 * loading, it applies the tapped mode to the blend view straight away, logs an analytics event for
 * that mode, and only then stores the mode in the view model, so the view changes before the
 * stored state does.
 */
package unnamed

import android.view.View
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView

class BlendModeListener(private val fragment: DoubleExposureFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        // The !! throws if isLoading holds no value yet; while it is true, every tap is ignored.
        val value = fragment.viewModel.isLoading.value!!
        if (value) return
        // The cast throws ClassCastException if the adapter passes any item that is not a
        // BlendingModeModel.
        val model = item as BlendingModeModel
        val mode = model.mode
        val blendView: ImageBlendView = fragment.binding.blendView
        blendView.setImageBlendMode(mode, true)
        // Each of the fifteen listed modes has its own event; any other mode throws here, after
        // the blend view has already switched but before the view model is updated.
        val event = when (mode) {
            BlendMode.NORMAL -> AnalyticsEvent.BLEND_MODE_NORMAL
            BlendMode.MULTIPLY -> AnalyticsEvent.BLEND_MODE_MULTIPLY
            BlendMode.SCREEN -> AnalyticsEvent.BLEND_MODE_SCREEN
            BlendMode.LIGHTEN -> AnalyticsEvent.BLEND_MODE_LIGHTEN
            BlendMode.DARKEN -> AnalyticsEvent.BLEND_MODE_DARKEN
            BlendMode.OVERLAY -> AnalyticsEvent.BLEND_MODE_OVERLAY
            BlendMode.ADD -> AnalyticsEvent.BLEND_MODE_ADD
            BlendMode.DIFFERENCE -> AnalyticsEvent.BLEND_MODE_DIFFERENCE
            BlendMode.DIVIDE -> AnalyticsEvent.BLEND_MODE_DIVIDE
            BlendMode.EXCLUSION -> AnalyticsEvent.BLEND_MODE_EXCLUSION
            BlendMode.COLOR_DODGE -> AnalyticsEvent.BLEND_MODE_COLOR_DODGE
            BlendMode.HARD_MIX -> AnalyticsEvent.BLEND_MODE_HARD_MIX
            BlendMode.SOFT_LIGHT -> AnalyticsEvent.BLEND_MODE_SOFT_LIGHT
            BlendMode.HARD_LIGHT -> AnalyticsEvent.BLEND_MODE_HARD_LIGHT
            BlendMode.LINEAR_DODGE -> AnalyticsEvent.BLEND_MODE_LINEAR_DODGE
            else -> throw NoWhenBranchMatchedException()
        }
        AnalyticsHelper.addEvent(event)
        fragment.viewModel.setBlendMode(mode)
    }
}
