/*
 * Shows one sticker pack as a grid page. A downloaded pack has its stickers listed into the grid
 * through viewModel.items, while a missing pack shows an empty page whose tap starts the zip
 * download. setupViews sets the view model's reward and banner flags, first from isPackLocked and
 * isPackMissing and then from the premium tier. It also forwards the shared sticker-download flag
 * to the listener as status 1 or 0.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import com.welvaria.photoeditor.R
import java.io.File

class StickerPackFragment : BaseBindingFragment3<ItemListBinding, AdStatusViewModel>(
) {

    var originalPack: String = ""
    /**
     * Set to false when setupViews runs before the fragment is added, so that onAttach repeats the
     * set-up; it becomes true once set-up gets past the isAdded check.
     */
    var needsSetup: Boolean = true
    var currentSelectedPack: String? = null
    var currentPosition: Int = 0
    var packId: String? = null
    var checkLicense: Boolean = true
    var backgroundColor: String = "#000000"
    var items: List<StickerModel2>? = null
    var downloadPath: String? = null
    /** Columns of the sticker grid. */
    var pageIndex: Int = 4
    var title: String = ""

    @get:JvmName("getViewModelValue")
    private val viewModel: AdStatusViewModel by viewModels()

    override fun getViewModel(): AdStatusViewModel = viewModel

    var listener: StickerPackListener? = null
    var impressionTracker: StickerImpressionTracker? = null

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("IMPRESSION_BUG", "stopTrackingImpression: OndestroyView Called $packId")
        val tracker = impressionTracker
        if (tracker != null) {
            StickerImpressionTracker.stopTracking(tracker)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!needsSetup) {
            setupViews()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_view_pager

    override fun setupViews() {
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true


        try {
            // parseColor throws on a malformed backgroundColor; the exception is swallowed and the
            // view keeps its current background.
            this.view?.setBackgroundColor(Color.parseColor(backgroundColor))
        } catch (e: Exception) {
        }

        viewModel.isRewardEnabled.value = !isPackLocked()
        viewModel.isBannerEnabled.value = isPackMissing()

        binding.emptyLayout
            .setOnClickListener { downloadPack()
        }

        binding!!.subtitleView.setOnClickListener { v -> downloadPack() }

        // Each tier change overrides the flags set above, so both flags are on only on the FREE
        // tier.
        PremiumStatus.tier.observe(viewLifecycleOwner) { plan ->
            viewModel.isRewardEnabled.value = plan == PremiumStatus.PremiumTier.FREE
            viewModel.isBannerEnabled.value = plan == PremiumStatus.PremiumTier.FREE
        }

        // The grid shows the pack's stickers once they are listed; a tap hands the sticker's
        // id and file to the listener.
        val grid = binding!!.recyclerView
        // coerceAtLeast(1) keeps a zero or negative pageIndex from becoming an invalid span count;
        // for example, 0 becomes 1.
        grid.layoutManager = GridLayoutManager(requireContext(), pageIndex.coerceAtLeast(1))
        val stickers = ArrayList<StickerModel>()
        // stickers is the adapter's own list, which the observer below fills in place before
        // notifying the adapter.
        grid.adapter = GenericAdapter(stickers, R.layout.sticker_grid_item, StickerGridBinder(this))
        viewModel.items.observe(viewLifecycleOwner) { list ->
            stickers.clear()
            stickers.addAll(list)
            binding?.recyclerView?.adapter?.notifyDataSetChanged()
            binding?.emptyLayout?.visibility = if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        }
        // A pack not downloaded yet shows its empty page, whose tap downloads it.
        if (!isPackMissing()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.items.postValue(addStickers(packId.toString(), pageIndex, items))
            }
        } else viewModel.items.value = ArrayList()

        SharedFlags.isStickerDownloading.observe(viewLifecycleOwner) { isDownloading: Boolean ->
            listener?.onStatusChanged(if (isDownloading) 1 else 0, originalPack)
        }
    }



    fun downloadPack() {
        // Builds <filesPath>/<stickersFolder>/<packId>.zip, the same path isPackMissing checks,
        // and downloads to it in the view's lifecycle scope.
        val basePath = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.stickersFolder
        val path = "$basePath/$packId.zip"

        viewLifecycleOwner.lifecycleScope.launch { downloadZipFile(path) }
    }

    /**
     * Returns true when checkLicense is off. Otherwise it returns true when the loader is ready or
     * has a "sticker_" filter for packId, and packId must then be non-null.
     */
    fun isPackLocked(): Boolean {
        if (!checkLicense) {
            return true
        }
        return checkLicense && (StickerModuleLoader.isReady() || StickerModuleLoader.hasFilter(
            "sticker_",
            packId!!
        ))
    }

    // returns true when the pack's zip file has not been downloaded yet
    fun isPackMissing(): Boolean {
        // Pack "1" never counts as missing, and any exception also gives false. For example, pack
        // "7" checks <filesPath>/<stickersFolder>/7.zip.
        try {
            if ("1" == packId) {
                return false
            }

            val path = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.stickersFolder + "/" + packId + ".zip"

            val file = File( path)
            return !file.exists()
        } catch (e: Exception) {
        }

        return false
    }

    interface StickerPackListener {
        fun onPackSelected()

        fun onStatusChanged(status: Int, packName: String?)
    }
}

/** checkLicense under the name of the page's first set-up (off once the loader is ready). */
var StickerPackFragment.checkForPurchase: Boolean
    get() = checkLicense
    set(value) {
        checkLicense = value
    }
