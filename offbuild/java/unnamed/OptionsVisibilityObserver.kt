/*
 * A Unit callback that builds the lightfx option list once its fragment is ready. It sets an
 * adapter whose clicks go to LightfxItemClickListener and starts impression tracking over that
 * list. It then adds a banner scroll listener and observes the effects and the plan state for the
 * view's lifetime.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.welvaria.photoeditor.R

class OptionsVisibilityObserver(private val fragment: LightfxImageFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {

        // When any one of these checks fails, all the wiring is skipped, and this method does not
        // retry it.
        if (fragment.isAdded && !fragment.isStopped && !fragment.isUpdating) {
            val binding = fragment.binding as FragmentLightfxBinding
            val adapter = ItemsAdapter<ImageOptions>(R.layout.effect_image_item_layout)
            adapter.itemClickListener = LightfxItemClickListener(fragment)
            binding.optionRecyclerView.adapter = adapter

            val impressionAnalyticsHelper = ImpressionTracker(
                binding.optionRecyclerView,
                adapter,
                fragment.requireContext()
            )
            fragment.impressionAnalyticsHelper = impressionAnalyticsHelper
            val effectType = FeatureType.Lightfx
            // Without a module config, tracking starts with the engine marked not ready and a
            // total of 30 items.
            val isModuleReady = EffectModuleLoader.moduleConfig?.isEngineReady ?: false
            val totalItems = EffectModuleLoader.moduleConfig?.getEffectCount() ?: 30
            impressionAnalyticsHelper.start(effectType, false, isModuleReady, totalItems)

            binding.optionRecyclerView.addOnScrollListener(
                BannerScrollListener(fragment, binding.optionRecyclerView.layoutManager as LinearLayoutManager)
            )

            fragment.viewModel.effects.observe(fragment.viewLifecycleOwner) {
                onEffectsResult(it, fragment)
            }

            PlanStore.planState.observe(fragment.viewLifecycleOwner) { planState ->
                if (planState is ProSubscribed) {
                    // hide the pro icon
                    (fragment.binding as FragmentLightfxBinding).sliderLayout.removeProIcon()
                }
            }
        }
    }
}
