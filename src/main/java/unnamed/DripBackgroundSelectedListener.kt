/*
 * Handles a tap on a drip background item. It records an impression, decides whether a pro
 * background is locked and publishes that lock state. A type-4 item clears the drip view's
 * background; any other item applies its effect and stores a pending DripRunnable on the fragment.
 * The lock decision is kept on the fragment as hasPendingBottomEffect and in the view model's
 * isItemLocked, and the selected background is stored only when the item is unlocked.
 */
package unnamed

import android.graphics.RectF
import android.view.View
import com.draranor.feature_effect.presentation.views.DripEffectView

/**
 * Click listener for the drip background items of [DripEffectFragment].
 */
class DripBackgroundSelectedListener(val fragment: DripEffectFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(
        view: View,
        imageOptions: ImageOptions,
    ) {
        // The adapter must pass an EffectConfigModel; other ImageOptions throw ClassCastException.
        val model = imageOptions as EffectConfigModel
        DripEffectFragment.recordImpression(fragment, model.type, model)

        // A pro background stays locked unless the engine is enabled or the background is unlocked
        val type = model.type
        val categoryName = model.name
        val hasPendingBottomEffect =
            if (model.isPro) {
                // An exception from the engine counts as disabled, so a failing check locks the
                // item instead of crashing.
                val subOn =
                    try {
                        EffectModuleLoader.engine?.isEnabled() ?: false
                    } catch (e: Exception) {
                        false
                    }
                if (subOn) {
                    false
                } else {
                    // A pro item must have a name, or this throws.
                    val bottomName = categoryName!!
                    val engine = EffectModuleLoader.engine
                    // With no engine loaded the item is treated as not entitled, hence locked.
                    val entitledBottom = engine != null && engine.hasValue("drip__bg", bottomName)
                    !entitledBottom
                }
            } else {
                false
            }
        fragment.hasPendingBottomEffect = hasPendingBottomEffect
        fragment.getViewModel().isItemLocked.postValue(fragment.hasPendingBottomEffect)
        // A locked tap leaves the previous selectedBgEffect in place.
        if (!fragment.hasPendingBottomEffect) {
            fragment.getViewModel().selectedBgEffect = model
        }
        if (type == 4) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.DRIP_NO_BG)

            // Clear drip-style background
            val dripView1: DripEffectView = fragment.binding!!.dripView
            if (dripView1.bgBitmap != null) {
                // The old bitmap is recycled before the reference is dropped; nulling it and
                // invalidating keeps the view from drawing the recycled bitmap.
                dripView1.bgBitmap!!.recycle()
            }
            dripView1.bgBitmap = null
            dripView1.bgRect = RectF()
            dripView1.invalidate()

            fragment.getViewModel().selectedDrawable = ""
            fragment.getViewModel().updateSelection(model, true, false)
        } else {
            fragment.selectedEffectId = model.thumbnail ?: ""
            fragment.getViewModel().selectedDrawable = model.drawable ?: ""
            fragment.getViewModel().setDripEffect(model)
            fragment.selectEffectByName(categoryName ?: "", true)
            fragment.getViewModel().updateTitle(categoryName, "backgrounds")
            // The runnable is only stored on the fragment here, not run.
            fragment.pendingRunnable =
                DripRunnable(2, fragment, model)
        }
    }
}
