/*
 * When the fit package list arrives and the fragment is attached, not saving state and not being
 * removed, it builds a fresh adapter holding the items and a selection listener, then starts
 * impression tracking on the recycler view.
 */
package unnamed

import com.welvaria.photoeditor.R

class OptionListObserver(
    private val fragment: FitPackageImageFragment
) : (List<FitPackageModel>?) -> Unit {
    override fun invoke(options: List<FitPackageModel>?) {
        fragment.apply {
            // A null list, or a fragment past its usable state, leaves the current adapter in
            // place.
            if (!isStateSaved && !isRemoving && isAdded && options != null) {
                binding.run {
                    optionRecyclerView.adapter = ItemsAdapter<FitPackageModel>(R.layout.fit_package_item_layout).apply {
                        setItems(options)
                        listener = PackageSelectionListener(
                            this@OptionListObserver.fragment,
                            this,
                            options
                        )
                    }
                    // This replaces any tracker the fragment held before; it reads back the
                    // adapter set just above.
                    fitPackageImpressionHelper = ImpressionTracker(
                        optionRecyclerView,
                        (optionRecyclerView.adapter as ItemsAdapter<ImageOptions>),
                        requireContext(),
                    )
                    // With no billing, tracking is enabled and the count falls back to 1000.
                    fitPackageImpressionHelper?.start(
                        FeatureType.FitBackground,
                        false,
                        impressionTrackingEnabled = BillingHolder.billing?.isReady() ?: true,
                        BillingHolder.billing?.getCount() ?: 1000
                    )
                }
            }
        }
    }
}
