package unnamed

import android.view.View
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView

/**
 * Applies a tapped blend mode to the blend view, logs an analytics event for it, then stores the
 * mode in the view model.
 */
class BlendModeListener(private val fragment: DoubleExposureFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: BaseRemoteModel) {
        // Throws if isLoading holds no value yet. Taps are dropped while loading.
        val value = fragment.viewModel.isLoading.value!!
        if (value) return
        // Any item that is not a BlendingModeModel throws here.
        val model = item as BlendingModeModel
        val mode = model.mode
        val blendView: ImageBlendView = fragment.binding.blendView
        blendView.setImageBlendMode(mode, true)
        // An unlisted mode throws after the view has already switched, so setBlendMode below is
        // not reached.
        val event = when (mode) {
            BlendMode2.NORMAL -> AnalyticsEvent.BLEND_MODE_NORMAL
            BlendMode2.MULTIPLY -> AnalyticsEvent.BLEND_MODE_MULTIPLY
            BlendMode2.SCREEN -> AnalyticsEvent.BLEND_MODE_SCREEN
            BlendMode2.LIGHTEN -> AnalyticsEvent.BLEND_MODE_LIGHTEN
            BlendMode2.DARKEN -> AnalyticsEvent.BLEND_MODE_DARKEN
            BlendMode2.OVERLAY -> AnalyticsEvent.BLEND_MODE_OVERLAY
            BlendMode2.ADD -> AnalyticsEvent.BLEND_MODE_ADD
            BlendMode2.DIFFERENCE -> AnalyticsEvent.BLEND_MODE_DIFFERENCE
            BlendMode2.DIVIDE -> AnalyticsEvent.BLEND_MODE_DIVIDE
            BlendMode2.EXCLUSION -> AnalyticsEvent.BLEND_MODE_EXCLUSION
            BlendMode2.COLOR_DODGE -> AnalyticsEvent.BLEND_MODE_COLOR_DODGE
            BlendMode2.HARD_MIX -> AnalyticsEvent.BLEND_MODE_HARD_MIX
            BlendMode2.SOFT_LIGHT -> AnalyticsEvent.BLEND_MODE_SOFT_LIGHT
            BlendMode2.HARD_LIGHT -> AnalyticsEvent.BLEND_MODE_HARD_LIGHT
            BlendMode2.LINEAR_DODGE -> AnalyticsEvent.BLEND_MODE_LINEAR_DODGE
            else -> throw NoWhenBranchMatchedException()
        }
        AnalyticsEventLogger.addEvent(event)
        fragment.viewModel.setBlendMode(mode)
    }
}
