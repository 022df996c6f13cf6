package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.welvaria.photoeditor.R

/**
 * One page of the background effect screen: the effects of one category. A click on an effect
 * (OverlayItemClickListener2) downloads its pack when needed and then reports it to
 * selectionListener, the background effect screen.
 */
class BgEffectFragment2 : Fragment() {

    interface BgEffectSelectionListener {
        /**
         * overlayAsset and maskAsset are the effect's back and front layers (paths under the
         * packs' root); save is true for a pick the screen should remember.
         */
        fun onModelSelected(
            categoryModel: CutoutItem,
            overlayAsset: String,
            maskAsset: String,
            actionId: Int,
            save: Boolean
        )

        fun onSelectionCleared()
    }

    val items = ArrayList<CutoutItem>()
    var selectionListener: BgEffectSelectionListener? = null
    var selectedItem: CutoutItem? = null
    var impressionAnalyticsHelper: ImpressionTracker? = null
    /** The page's effects as the plan observer (ChangeObserver 5) refreshes their pro badges. */
    val viewModel: ProgressViewModel by viewModels()
    private var recyclerView: RecyclerView? = null
    private var binding: FragmentBgViewPagerBinding? = null

    /** The page's binding, from onCreateView to onDestroyView. */
    fun getBinding(): FragmentBgViewPagerBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bg_view_pager, container, false)
        binding = FragmentBgViewPagerBinding(view, null)
        val list = view.findViewById<RecyclerView>(R.id.effectsRecyclerView)
        val adapter = ItemsAdapter<CutoutItem>(R.layout.bg_effect_item_layout)
        adapter.listener = OverlayItemClickListener2(this)
        list.adapter = adapter
        adapter.setItems(items)
        recyclerView = list
        return view
    }

    override fun onDestroyView() {
        recyclerView = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Sets the item's download state: downloaded marks it as the applied one (and no other),
     * downloading shows its spinner.
     */
    fun updateSelection(item: CutoutItem, downloaded: Boolean, downloading: Boolean) {
        for (entry in items) {
            if (entry.id == item.id) {
                entry.downloaded = downloaded
                entry.downloading = downloading
                if (downloaded) entry.needsDownload = false
            } else if (downloaded) {
                entry.downloaded = false
            }
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Reports a downloaded effect to the screen, with its two layers.
     */
    fun notifySelection(item: CutoutItem) {
        selectionListener?.onModelSelected(item, item.backPath ?: "", item.frontPath ?: "", item.id, true)
    }
}

/** The page's list under the name the hubs use (CallbackDispatcher4 4). */
val FragmentBgViewPagerBinding.bgEffectList: RecyclerView
    get() = effectsRecyclerView

/** A background effect of a page, as the hubs name it. */
typealias EffectImageModel = CutoutItem
