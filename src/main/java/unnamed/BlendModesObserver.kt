package unnamed

import androidx.lifecycle.Observer

/**
 * Light fx screen: shows the blend modes (the active one marked) in the blend mode list.
 */
class BlendModesObserver(private val fragment: LightfxImageFragment) : Observer<List<EffectBlendingMode>> {
    override fun onChanged(value: List<EffectBlendingMode>) {
        if (!fragment.isBindingReady) return
        @Suppress("UNCHECKED_CAST")
        (fragment.binding!!.secondaryList.adapter as ItemAdapter<EffectBlendingMode>).submitList(value)
    }
}
