/*
 * Wires up the drip effect screen once the fragment is ready. It subscribes to the plan state,
 * then sets up the color palette, drip style, background and sticker sections in a fixed order.
 * Each section attaches list adapters with click listeners, observes the matching view model
 * LiveData on the view lifecycle and, except the palette, starts an impression tracker. The
 * private setup steps share the fragment's binding, read once in invoke. The background and
 * sticker item lists also get scroll listeners built from their LinearLayoutManager.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.welvaria.photoeditor.R

class EffectSetupLambda(private val fragment: DripEffectFragment) :
    Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // Setup runs only when isAdded holds and no load or refresh is pending; otherwise the call
        // does nothing.
        if (fragment.isAdded && !fragment.isLoading && !fragment.isPendingRefresh) {
            // Plan state observer
            PlanStore.planState.observe(fragment.viewLifecycleOwner, ObserverAdapter(10, fragment))

            // The binding must be non-null here or the !! throws before any section is set up.
            val binding = fragment.binding!!

            // Color palette setup
            setupColorPalette(fragment, binding)

            // Drip items setup
            setupDripItems(fragment, binding)

            // Background effects setup
            setupBackgroundEffects(fragment, binding)

            // Sticker setup
            setupStickers(fragment, binding)
        }
    }

    /**
     * The palette uses ItemAdapter, while every other list here uses ItemsAdapter.
     */
    private fun setupColorPalette(fragment: DripEffectFragment, binding: DripEffectBindingBase) {
        ItemAdapter<EffectColorModel>(R.layout.effect_color_item_layout).apply {
            listener = DripColorClickListener(fragment)
            binding.dripColorList.adapter = this
        }

        fragment.getViewModel().colorItems.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(12, fragment)
        )
    }

    /**
     * The adapter must be set on dripItemList before the tracker is built, because the tracker
     * reads it back from the list.
     */
    private fun setupDripItems(fragment: DripEffectFragment, binding: DripEffectBindingBase) {
        ItemsAdapter<EffectConfigModel>(R.layout.drip_item_layout).apply {
            listener = DripItemClickListener(fragment)
            binding.dripItemList.adapter = this
        }

        fragment.getViewModel().dripItems.observe(
            fragment.viewLifecycleOwner,
            ResultDispatcher(8, fragment)
        )

        fragment.getViewModel().dripStyleBitmap.observe(fragment.viewLifecycleOwner, ObserverDispatcher(fragment, 2))

        fragment.dripStyleEffectImpressionAnalyticsHelper = AdjustImpressionTracker(
            binding.dripItemList,
            binding.dripItemList.adapter as ItemsAdapter<ImageOptions>,
            fragment.requireContext()
        ).apply {
            // Tracking is on only when EffectModuleLoader.engine exists and isReady returns true.
            // The interval falls back to 30 minutes only when engine is null, so a null engine
            // gives tracking off with an interval of 30.
            start(
                impressionType = FeatureType.DripStyle,
                shouldAccumulate = false,
                impressionTrackingEnabled = EffectModuleLoader.engine?.isReady() == true,
                impressionIntervalMinutes = EffectModuleLoader.engine?.getCount() ?: 30
            )
        }
    }

    /**
     * Has a category list and an item list. Scrolling the item list is handled by
     * ScrollSelectionListener, which is given the list's layout manager.
     */
    private fun setupBackgroundEffects(fragment: DripEffectFragment, binding: DripEffectBindingBase) {
        ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = DripImpressionListener(fragment)
            binding.bgCategoryList.adapter = this
        }

        fragment.getViewModel().bgCategories.observe(
            fragment.viewLifecycleOwner,
            BindingObserver(fragment, 3)
        )

        ItemsAdapter<EffectConfigModel>(R.layout.drip_item_layout).apply {
            listener = DripBackgroundSelectedListener(fragment)
            binding.bgItemList.adapter = this
        }
        // The cast requires bgItemList to already have a LinearLayoutManager; any other manager,
        // or none, makes it throw.
        val layoutManager = binding.bgItemList.layoutManager as LinearLayoutManager
        val scrollListener = ScrollSelectionListener(fragment, layoutManager)
        binding.bgItemList.addOnScrollListener(scrollListener)

        fragment.getViewModel().backgroundItems.observe(
            fragment.viewLifecycleOwner,
            CallbackDispatcher2(8, fragment)
        )

        fragment.getViewModel().backgroundBitmap.observe(
            fragment.viewLifecycleOwner,
            DelegatingCallback(7, fragment)
        )

        // Same tracker setup as the drip list, reported under FeatureType.DripBg.
        fragment.dripBgEffectImpressionAnalyticsHelper = ImpressionTracker(
            binding.bgItemList,
            binding.bgItemList.adapter as ItemsAdapter<ImageOptions>,
                fragment.requireContext()
        ).apply {
            start(
                impressionType = FeatureType.DripBg,
                shouldAccumulate = false,
                impressionTrackingEnabled = EffectModuleLoader.engine?.isReady() == true,
                impressionIntervalMinutes = EffectModuleLoader.engine?.getCount() ?: 30
            )
        }
    }

    /**
     * Mirrors the background section, except that the item list scrolls with a
     * PaginationScrollListener and the tracker reports under DripSticker.
     */
    private fun setupStickers(fragment: DripEffectFragment, binding: DripEffectBindingBase) {
        ItemsAdapter<EffectCategoryModel>(R.layout.effect_category_item_layout).apply {
            listener = DripStickerSelectListener(fragment)
            binding.stickerCategoryList.adapter = this
        }

        fragment.getViewModel().stickerCategories.observe(
            fragment.viewLifecycleOwner,
            EditorCallback2(6, fragment)
        )

        ItemsAdapter<EffectConfigModel>(R.layout.drip_item_layout).apply {
            listener = StickerClickListener(fragment)
            binding.stickerItemList.adapter = this
        }
        val layoutManager = binding.stickerItemList.layoutManager as LinearLayoutManager
        val paginationListener = PaginationScrollListener(fragment, layoutManager)
        binding.stickerItemList.addOnScrollListener(paginationListener)

        fragment.getViewModel().stickerItems.observe(
            fragment.viewLifecycleOwner,
            ResultDispatcher(15, fragment)
        )

        fragment.getViewModel().stickerBitmap.observe(
            fragment.viewLifecycleOwner,
            OnChangedObserver(16, fragment)
        )

        // Same tracker setup, reported under FeatureType.DripSticker.
        fragment.stickerImpressionAnalyticsHelper = AdjustImpressionTracker(
            binding.stickerItemList,
            binding.stickerItemList.adapter as ItemsAdapter<ImageOptions>,
                fragment.requireContext()
        ).apply {
            start(
                impressionType = FeatureType.DripSticker,
                shouldAccumulate = false,
                impressionTrackingEnabled = EffectModuleLoader.engine?.isReady() == true,
                impressionIntervalMinutes = EffectModuleLoader.engine?.getCount() ?: 30
            )
        }
    }
}
