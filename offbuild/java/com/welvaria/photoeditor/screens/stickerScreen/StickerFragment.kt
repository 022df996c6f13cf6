/*
 * Sticker picker screen that loads sticker groups asynchronously and then builds one custom tab
 * per pager page. initViews registers a back handler, seeds stickerItems with one entry and runs
 * StickerLoadWork with StickerLoadCallback through launchWork. onStickersLoaded, from
 * StickerPage.StickerListener, then calls setupTabs, which reads stickerItems by tab position to
 * get each tab's icon path and pro flag. Icons load through a second launchWork per tab.
 * decodeStickerBitmap resolves a sticker name by trying the app's files directory first, then
 * loadSticker, then a fallback icon, and returns null if anything throws.
 */
package com.welvaria.photoeditor.screens.stickerScreen

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.transition.TransitionInflater
import com.google.android.material.tabs.TabLayout
import com.welvaria.photoeditor.R
import studio.photo.app.billing.SubscriptionManager
import studio.photo.app.databinding.StickerFragmentBinding
import studio.photo.app.model.StickerItem
import studio.photo.app.screens.sticker.StickerAdapter
import studio.photo.app.screens.sticker.StickerBackCallback
import studio.photo.app.screens.sticker.StickerLoadCallback
import studio.photo.app.screens.sticker.StickerLoadWork
import studio.photo.app.screens.sticker.StickerPage
import studio.photo.app.screens.sticker.StickerViewModel
import studio.photo.app.screens.sticker.TabIconCallback
import studio.photo.app.screens.sticker.TabIconWork
import studio.photo.app.util.loadDrawable
import studio.photo.app.util.loadSticker
import studio.photo.core.async.launchWork
import studio.photo.core.base.BaseBindingFragment
import java.io.File

class StickerFragment : BaseBindingFragment<StickerFragmentBinding, StickerViewModel>(),
    StickerPage.StickerListener {

    override val viewModel: StickerViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_sticker

    /**
     * setupTabs reads stickerItems[i] for every tab, so the list needs an entry at each tab
     * position or indexing throws.
     */
    val stickerItems: MutableList<StickerItem> = ArrayList()

    /**
     * onStickerSelected does nothing while this is null.
     */
    var stickerAdapter: StickerAdapter? = null

    companion object {

        @JvmStatic
        fun decodeStickerBitmap(fragment: StickerFragment, stickerName: String?): Bitmap? {

            return try {

                // toString turns a null name into the literal text "null", so a null name still
                // yields a file path that is simply looked up and missed.
                val file = File(fragment.context?.filesDir, stickerName.toString())
                // decodeFile gives null for a missing or undecodable file, which sends the lookup
                // on to loadSticker.
                val bitmapTemp = BitmapFactory.decodeFile(file.absolutePath)

                val bitmap: Bitmap? = bitmapTemp ?: fragment.requireContext()
                    .loadSticker(stickerName)

                /* If sticker not found */
                if (bitmap == null) {
                    /* Return error icon */
                    return fragment.requireContext()
                        .loadDrawable(R.drawable.ic_sticker)
                } else {
                    // Reached only when the file or loadSticker produced a bitmap. The early
                    // return above covers the fallback icon, and the catch covers exceptions.
                    bitmap
                }

            } catch (e: Exception) {
                /* If any error occurs */
                null
            }
        }

    }

    override fun initViews() {

        // Binding the callback to this fragment as lifecycle owner removes it when the fragment is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                StickerBackCallback(this, true)
            )

        // This entry is added before the load work starts, so it holds index 0, ahead of anything
        // added later.
        stickerItems.add(StickerItem(
            "1",
            5,
            70,
            "#000000",
            false,
            "emoji/icons/1"
        ))

        val work = StickerLoadWork(this)
        val callback = StickerLoadCallback(this)
        launchWork(work, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform move transition animates shared elements into this screen.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move)
    }

    override fun onStickersLoaded() {
        setupTabs()
    }

    override fun onStickerSelected(stickerName: String?) {
        if (stickerName != null) stickerAdapter?.selectSticker(stickerName)
    }

    fun setupTabs() {

        // setupWithViewPager builds the tabs from the pager adapter's pages, so tabCount follows
        // the adapter, not stickerItems.
        binding.tabLayout
            .setupWithViewPager(binding.viewPager)

        val tabLayout2: TabLayout = binding.tabLayout

        /* loop on tabs count */
        for (i in 0 until tabLayout2.tabCount) {

            val tab = requireView()
                .findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)

            if (tab != null) {

                val iconPath: String = stickerItems[i].iconPath
                val isPro: Boolean = stickerItems[i].isPro

                // The view is inflated without a parent and only becomes attached once it is set
                // as the tab's custom view.
                val customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.custom_tab_view, null)

                val iconWork = TabIconWork(this, iconPath)
                val iconCallback = TabIconCallback(customView)

                // The icon arrives later through TabIconCallback, which fills customView after the
                // tab has already been set up.
                launchWork(iconWork, iconCallback)

                // The plan is read once when the tabs are built. The pro label shows only for pro
                // items while the plan is FREE.
                customView.findViewById<TextView>(R.id.proTextView)
                    .visibility =
                    if (isPro && SubscriptionManager
                            .subscription.value == SubscriptionManager.Plan.FREE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                tab.customView = customView
            }
        }
    }
}
