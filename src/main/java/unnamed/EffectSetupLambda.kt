package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import com.welvaria.photoeditor.R
import kotlin.jvm.internal.Lambda

/**
 * Wires the drip screen's lists, observers, scroll listeners and impression trackers in one pass.
 */
class EffectSetupLambda(private val fragment: DripEffectFragment) :
    Lambda<Unit>(1),
    Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // Setup runs only when r2() holds and no load or refresh is pending; otherwise the call
        // does nothing.
        if (fragment.r2() && !fragment.isLoading && !fragment.isPendingRefresh) {
            // Plan state observer
            PlanStore.planState.observe(fragment.viewLifecycleOwner, PlanObserver(fragment))

            // Throws if the fragment's binding is null at this point.
            val b = fragment.binding!!

            // Color palette setup
            setupColorPalette(fragment, b)

            // Drip items setup
            setupDripItems(fragment, b)

            // Background effects setup
            setupBackgroundEffects(fragment, b)

            // Sticker setup
            setupStickers(fragment, b)
        }
    }

    private fun setupColorPalette(fragment: DripEffectFragment, binding: EffectDripFragmentBinding) {
        ColorListAdapter(R.layout.effect_color_item_layout).apply {
            listener = DripColorClickListener(fragment)
            binding.colorItemList.adapter = this
        }

        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        fragment.viewModel.colorItems.observe(
            fragment.viewLifecycleOwner,
            ObserverAdapter(fragment)
        )
    }

    private fun setupDripItems(fragment: DripEffectFragment, binding: EffectDripFragmentBinding) {
        ItemAdapter(R.layout.drip_item_layout).apply {
            listener = DripItemClickListener(fragment)
            binding.dripItemList.adapter = this
        }

        fragment.viewModel.dripItems.observe(
            fragment.viewLifecycleOwner,
            ViewCallback(fragment)
        )

        fragment.viewModel.dripStyleBitmap.observe(fragment.viewLifecycleOwner, ObserverDispatcher(fragment))

        // The tracker casts the list's adapter back to ItemAdapter, so that list must keep an
        // ItemAdapter or this throws.
        fragment.dripStyleEffectImpressionAnalyticsHelper = AdjustImpressionTracker(
            binding.dripItemList,
            binding.dripItemList.adapter as ItemAdapter,
            fragment.requireContext()
        ).apply {
            // The threshold counts as verified only when an engine exists and is ready; with no
            // engine the scroll position falls back to 30.
            start(
                contentType = CollageSection.DripStyle,
                isPaidUser = false,
                isTresholdVerified = AppSettings.engine?.isReady() == true,
                tresoldScrollPosition = AppSettings.engine?.count ?: 30
            )
        }
    }

    /**
     * The background section has two lists, categories and items, each with its own adapter and
     * listener.
     */
    private fun setupBackgroundEffects(fragment: DripEffectFragment, binding: EffectDripFragmentBinding) {
        ItemAdapter(R.layout.effect_category_item_layout).apply {
            listener = DripImpressionListener(fragment)
            binding.bgCategoryList.adapter = this
        }

        fragment.viewModel.backgroundCategories.observe(
            fragment.viewLifecycleOwner,
            BindingObserver(fragment)
        )

        ItemAdapter(R.layout.drip_item_layout).apply {
            listener = DripBackgroundSelectedListener(fragment)
            binding.bgItemList.adapter = this
        }
        // The cast requires bgItemList to use a LinearLayoutManager; any other layout manager
        // throws here.
        val layoutManager = binding.bgItemList.layoutManager as LinearLayoutManager
        val scrollListener = ScrollSelectionListener(fragment, layoutManager)
        binding.bgItemList.addOnScrollListener(scrollListener)

        fragment.viewModel.backgroundItems.observe(
            fragment.viewLifecycleOwner,
            CallbackDispatcher2(fragment)
        )

        fragment.viewModel.backgroundBitmap.observe(
            fragment.viewLifecycleOwner,
            DelegatingCallback(fragment)
        )

        // Same tracker setup as the drip list, reported under CollageSection.DripBg.
        fragment.bgEffectImpressionAnalyticsHelper = AdjustImpressionTracker(
            binding.bgItemList,
            binding.bgItemList.adapter as ItemAdapter,
                fragment.requireContext()
        ).apply {
            start(
                contentType = CollageSection.DripBg,
                isPaidUser = false,
                isTresholdVerified = AppSettings.engine?.isReady() == true,
                tresoldScrollPosition = AppSettings.engine?.count ?: 30
            )
        }
    }

    /**
     * Stickers follow the same category-plus-items layout as backgrounds.
     */
    private fun setupStickers(fragment: DripEffectFragment, binding: EffectDripFragmentBinding) {
        ItemAdapter(R.layout.effect_category_item_layout).apply {
            listener = DripStickerSelectListener(fragment)
            binding.stickerCategoryList.adapter = this
        }

        fragment.viewModel.stickerCategories.observe(
            fragment.viewLifecycleOwner,
            EditorCallback2(fragment)
        )

        ItemAdapter(R.layout.drip_item_layout).apply {
            listener = StickerClickListener(fragment)
            binding.stickerItemList.adapter = this
        }
        // stickerItemList must also use a LinearLayoutManager, or the cast throws.
        val layoutManager = binding.stickerItemList.layoutManager as LinearLayoutManager
        val paginationListener = PaginationScrollListener(fragment, layoutManager)
        binding.stickerItemList.addOnScrollListener(paginationListener)

        fragment.viewModel.stickerItems.observe(
            fragment.viewLifecycleOwner,
            ResultDispatcher(fragment)
        )

        fragment.viewModel.stickerBitmap.observe(
            fragment.viewLifecycleOwner,
            OnChangedObserver(fragment)
        )

        // Same tracker setup, reported under CollageSection.DripSticker.
        fragment.stickerImpressionAnalyticsHelper = AdjustImpressionTracker(
            binding.stickerItemList,
            binding.stickerItemList.adapter as ItemAdapter,
                fragment.requireContext()
        ).apply {
            start(
                contentType = CollageSection.DripSticker,
                isPaidUser = false,
                isTresholdVerified = AppSettings.engine?.isReady() == true,
                tresoldScrollPosition = AppSettings.engine?.count ?: 30
            )
        }
    }
}
