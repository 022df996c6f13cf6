/*
 * Sets up an OverlayImageFragment's option list when a Unit signal arrives. It attaches an
 * ItemsAdapter with a click listener and a scroll listener to the binding's RecyclerView. It then
 * subscribes to the view model's p and to PlanStore.planState for the view lifecycle, and starts
 * an ImpressionTracker for overlay effects. All of this is skipped unless the fragment is added
 * and is neither being removed nor detached.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.welvaria.photoeditor.R

class OptionsObserver : (Unit) -> Unit {

    val effectFragment: OverlayImageFragment

    constructor(overlayImageFragment: OverlayImageFragment) : super() {
        this.effectFragment = overlayImageFragment
    }

    override fun invoke(tree: Unit) {
        effectFragment.apply {
            // The guard keeps binding, viewLifecycleOwner and requireContext from being reached on
            // a fragment that is gone; requireContext throws IllegalStateException when the
            // fragment is not attached.
            if (isAdded && !isRemoving && !isDetached) {
                val dataBinding = binding as OverlayEffectBinding
                val effectsAdapter = ItemsAdapter<ImageOptions>(
                    R.layout.effect_image_item_layout
                )
                effectsAdapter.setClickListener(
                    OverlayItemClickListener(
                        this
                    )
                )
                dataBinding.optionRecyclerView
                    .also {
                        it.adapter = effectsAdapter
                    }

                // The cast needs a LinearLayoutManager and throws ClassCastException for any other
                // layout manager.
                val onEffectScrollListener = FeedScrollListener(
                    this,
                    dataBinding.optionRecyclerView.layoutManager
                            as LinearLayoutManager
                )
                dataBinding.optionRecyclerView
                    .addOnScrollListener(onEffectScrollListener)

                viewModel.p.observe(
                    viewLifecycleOwner,
                    OnChangedObserver(
                        12,
                        this
                    )
                )

                PlanStore.planState.observe(
                    viewLifecycleOwner,
                    ObserverAdapter(10, this)
                )

                //effect impression
                overLayEffectImpressionAnalyticsHelper = ImpressionTracker(
                    dataBinding.optionRecyclerView,
                    dataBinding.optionRecyclerView.adapter as ItemsAdapter<ImageOptions>,
                    requireContext()
                ).also {
                    // With no engine loaded, the tracker starts as not pro and with a count of 30.
                    val isPro = EffectModuleLoader.engine?.isReady() ?: false
                    val effectCount =
                        EffectModuleLoader.engine?.getCount()
                            ?: 30
                    it.start(
                        FeatureType.Overlay,
                        false,
                        isPro,
                        effectCount
                    )
                }
                //end impression
            }
        }

    }

}
