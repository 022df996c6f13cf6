/*
 * When invoked, this sets up an added home fragment. If the fragment was not opened with media and
 * the user is not premium, it may first open the purchase screen. It then wires the pro, menu and
 * immersive mode buttons and fills the tools list. The homeViewModel's initialized flag and
 * selected effect decide the purchase redirect, while Subscription.adFreeState keeps choosing the
 * pro button icon. The binding and viewLifecycleOwner are read, so the fragment's view must exist.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R

/**
 * Sets up the home screen: opens the purchase screen when needed, configures the
 * header buttons and fills the tools list.
 *
 * @param fragment The fragment to set up.
 */
class HomeScreenSetup(private val fragment: HomeFragment): Function1<Unit, Unit> {
    
    /**
     * The Unit argument is unused; every effect lands on the fragment's views and view model.
     */
    override fun invoke(x: Unit) {
        // Each block below runs only while fragment.isAdded returns true. If the first check fails,
        // nothing is set up.
        fragment.isAdded
            .let {
                if (it) {
                    if (!fragment.openedWithMedia) {
                        if (!AppConfig.isPremium() && fragment.isAdded) {
                            // A set initialized flag opens the purchase screen once and is then
                            // cleared, so later invocations fall through to the billingReady check
                            // instead.
                            if (fragment.homeViewModel.initialized) {
                                (fragment.requireActivity() as MainActivity).loadFragment(
                                    PurchaseFragment(),
                                    true,
                                    false,
                                    "PurchaseScreen"
                                )
                                fragment.homeViewModel.initialized = false
                            } else {
                                // A null selectedEffect, or one whose billingReady is false or
                                // null, also opens the purchase screen; only billingReady == true
                                // skips it.
                                if (fragment.homeViewModel.selectedEffect?.billingReady != true) {
                                    (fragment.requireActivity() as MainActivity).loadFragment(
                                        PurchaseFragment(),
                                        true,
                                        false,
                                        "PurchaseScreen"
                                    )
                                }
                            }
                        }
        
                    }
                    if (fragment.isAdded) {
                        // Shows the pro icon at once; the observer below may replace it when
                        // adFreeState emits.
                        Glide.with(fragment)
                            .load(R.drawable.pro).let {
                                it.into(fragment.binding.proButton)
                            }
    
                        Subscription.adFreeState.observe(fragment.viewLifecycleOwner) {
                            // A null value counts as ad-free: null or true picks ad_free, and
                            // false picks pro.
                            val resId = if (it?:true) R.drawable.ad_free else R.drawable.pro
                            Glide.with(fragment)
                                .load(resId).let { b ->
                                    b.into(fragment.binding.proButton)
                                }
                        }
                        // The pro button opens the purchase screen on every click, whatever the
                        // premium or ad-free state.
                        fragment.binding.proButton.setOnClickListener {
                            // On click handler for Pro Icon
                            (fragment.requireActivity() as MainActivity).loadFragment(
                                PurchaseFragment(),
                                true,
                                false, "PurchaseScreen"
                            )
                        }
                    }
                    if (fragment.isAdded) {
                        fragment.binding.menuButton.setOnClickListener {
                            (fragment.requireActivity() as MainActivity).apply {
                                // The clicked view is cast to ImageView to anchor the popup; the
                                // openedWithMedia flag and the activity's feature router are
                                // passed along.
                                showPopup(
                                    HomePopup.HamburgerAction(it as ImageView),
                                    fragment.openedWithMedia,
                                    if (AppConfig.isPremium()) AppConfig.isPremium() else true,
                                    this.featureRouter
                                )
                            }
                        }
                    }
    
    
                    if (fragment.isAdded) {
                        fragment.binding.immersiveModeButton.setOnClickListener {
                            (fragment.requireActivity() as MainActivity).apply {
                                showPopup(HomePopup.ImmersiveModeAction(it as ImageView),
                                    fragment.openedWithMedia,
                                    if (AppConfig.isPremium()) AppConfig.isPremium() else true,
                                    this.featureRouter
                                )
                            }
                        }
                    }
                    if (fragment.isAdded) {
                        // Builds the tools list from Config's tool items; clicks go to
                        // FeatureItemClickListener with the fragment's media picker use case.
                        val stays = Config()
                        val options = stays.getToolItems()
                        val adapter = ItemAdapter<BaseRemoteModel>(R.layout.home_screen_tools_item)
                        adapter.submitList(options)
                        adapter.listener = FeatureItemClickListener(fragment.mediaPickerUseCase)
    
                        fragment.binding.toolsRecyclerView.adapter = adapter
                    }
    
                }
            }
    }
}
