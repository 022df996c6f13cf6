package unnamed

import android.view.View

/**
 * Light fx screen: the effect button closes the tools panel and shows the light fx lists again.
 */
class EffectButtonClickListener(private val fragment: LightfxImageFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.getViewModel().isToolsPanelVisible.value = false
        fragment.updateToolbarVisibility()
    }
}
