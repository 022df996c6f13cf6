/*
 * Shows the SelectableFile entries of items in a RecyclerView as grid cells or list rows, and when
 * adsEnabled is set it inserts an ad row at every tenth position. getItemCount, getItemViewType
 * and getItem share one position mapping, so an ad slot takes a position but no entry of items.
 * Each bound grid or list holder registers one observer on selectedFiles against owner, replacing
 * the observer from its previous bind, and its clicks are forwarded to callback. layoutMode,
 * showCheckIcon and adsEnabled are read when view types are chosen and rows are bound, so a change
 * reaches only rows created or bound afterwards.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R
import com.brarazo.mediapicker.presentation.views.ClippedImageView
import unnamed.FormatUtils.formatDuration
import unnamed.FormatUtils.formatFileSize

@SuppressLint("NotifyDataSetChanged")
class MediaListAdapter(
    @JvmField val selectedFiles: LiveData<List<SelectableFile>>,
    owner: Fragment,
    callback: MediaListFragment.AdapterCallback,
    @JvmField val selectable: Boolean
)
    : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * holder.
     */
    @JvmField
    var inflater: LayoutInflater? = null

    /**
     * Receives the item of a tapped row; after onItemLongClick the long-click is reported as
     * consumed.
     */
    interface Listener {
        fun onItemClick(file: SelectableFile)
        fun onItemLongClick(file: SelectableFile)
    }

    /**
     * LiveData drops observers registered against this owner once it is destroyed.
     */
    @JvmField
    val owner: LifecycleOwner = owner
    /**
     * Assigning the constructor's MediaListFragment.AdapterCallback here compiles only because
     * that type is a Listener.
     */
    @JvmField
    val callback: Listener = callback
    @JvmField
    val placeholderFile = SelectableFile("", "", 0L, null, false,)
    /**
     * GRID gives view type 1 (grid cell), and any other mode gives view type 0 (list row).
     */
    @JvmField
    var layoutMode: LayoutMode = LayoutMode.GRID
    /**
     * Sets the check icon's visibility on each bind.
     */
    @JvmField
    var showCheckIcon = true
    /**
     * Changes both the row count and the mapping from positions to items; see getItemCount and
     * getItem.
     */
    @JvmField
    var adsEnabled: Boolean = false

    /**
     * Entries are cast to SelectableFile? in getItem, so a bound position holding another type
     * throws ClassCastException.
     */
    @JvmField
    val items: ArrayList<Any> = ArrayList<Any>()

    /**
     * Keeps one observer per holder so that a rebind can unregister the observer made for the
     * holder's previous item; without it, a recycled holder would gather observers for every item
     * it ever showed.
     */
    private val selectionObservers = HashMap<BaseViewHolder, Observer<in List<SelectableFile>>>()

    /**
     * Removes and unregisters the holder's old observer before storing and registering the new
     * one, so each holder has at most one observer on selectedFiles; LiveData hands the new
     * observer the current list once owner is active.
     */
    private fun observeSelection(holder: BaseViewHolder, obs: Observer<in List<SelectableFile>>) {
        selectionObservers.remove(holder)?.let { selectedFiles.removeObserver(it) }
        selectionObservers[holder] = obs
        selectedFiles.observe(owner, obs)
    }

    /**
     * Adds one ad slot per nine items: with 25 items the count is 25 + 25 / 9 = 27, ads sit at 9
     * and 19, and the last position, 26, maps to item 24.
     */
    override fun getItemCount(): Int {
        return if (adsEnabled) {
            items.size.let { it + it / 9 }
        } else items.size
    }

    /**
     * The type returned here decides which layout onCreateViewHolder inflates; 2 selects the ad
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        // Ad slots fall at positions 9, 19, 29 and so on. For example, at 19: 19 + 1 = 20,
        // which is divisible by 10.
        if (adsEnabled && position >= 9 && (position + 1) % 10 == 0) {
            return 2
        }
        return if (layoutMode == LayoutMode.GRID) 1 else 0
    }

    /**
     * For list and grid rows, each required child is looked up in turn and missingId is set to the
     * id being looked up, so when a lookup returns null the exception names the first absent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return when (viewType) {
            0 -> {
                val view = inflater!!.inflate(R.layout.nc_item_media_list, parent, false)
                var missingId = R.id.checkIcon
                val checkIcon = ViewUtils.findChildViewById(view, R.id.checkIcon) as ImageView?
                if (checkIcon != null) {
                    // The list layout's root must be a LinearLayout; it serves as the binding's
                    // root and is passed to the binding a second time.
                    val layout = view as LinearLayout
                    missingId = R.id.duration
                    val duration = ViewUtils.findChildViewById(view, R.id.duration) as TextView?
                    if (duration != null) {
                        missingId = R.id.size
                        val size = ViewUtils.findChildViewById(view, R.id.size) as TextView?
                        if (size != null) {
                            missingId = R.id.thumb
                            val thumb = ViewUtils.findChildViewById(view, R.id.thumb) as ClippedImageView?
                            if (thumb != null) {
                                missingId = R.id.title
                                val title = ViewUtils.findChildViewById(view, R.id.title) as TextView?
                                if (title != null) {
                                    return BindingViewHolder3(
                                        NcItemMediaListBinding(layout, checkIcon, layout, duration, size, thumb, title)
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Grid cells need a media container for entries with a path and a canvas container
                // for entries without one.
                val view = inflater!!.inflate(R.layout.nc_item_media_grid, parent, false)
                var missingId = R.id.canvas
                val canvas = ViewUtils.findChildViewById(view, R.id.canvas) as ConstraintLayout?
                if (canvas != null) {
                    missingId = R.id.canvasIcon
                    // canvasIcon, canvasName and title are only checked for presence; the binding
                    // does not receive them.
                    if ((ViewUtils.findChildViewById(view, R.id.canvasIcon) as AppCompatImageView?) != null) {
                        missingId = R.id.canvasName
                        if ((ViewUtils.findChildViewById(view, R.id.canvasName) as TextView?) != null) {
                            missingId = R.id.checkIcon
                            val checkIcon = ViewUtils.findChildViewById(view, R.id.checkIcon) as ImageView?
                            if (checkIcon != null) {
                                missingId = R.id.duration
                                val duration = ViewUtils.findChildViewById(view, R.id.duration) as TextView?
                                if (duration != null) {
                                    missingId = R.id.media
                                    val media = ViewUtils.findChildViewById(view, R.id.media) as ConstraintLayout?
                                    if (media != null) {
                                        missingId = R.id.size
                                        val size = ViewUtils.findChildViewById(view, R.id.size) as TextView?
                                        if (size != null) {
                                            missingId = R.id.thumb
                                            val thumb = ViewUtils.findChildViewById(view, R.id.thumb) as ClippedImageView?
                                            if (thumb != null) {
                                                missingId = R.id.title
                                                if ((ViewUtils.findChildViewById(view, R.id.title) as TextView?) != null) {
                                                    // The root must be a LinearLayout, and it is cast
                                                    // only after every child has been found.
                                                    val layout = view as LinearLayout
                                                    return BindingViewHolder2(
                                                        NcItemMediaGridBinding(layout, canvas, checkIcon, duration, media, size, thumb)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // The ad row wraps its LinearLayout root in NcItemAdViewBinding; onBindViewHolder
                // does nothing for an AdViewHolder.
                val view = inflater!!.inflate(R.layout.nc_item_ad_view, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = NcItemAdViewBinding(view as LinearLayout)
                AdViewHolder(binding)
            }
        }
    }

    /**
     * Dispatches on the holder class. getItem gets the fixed type 1 or 0 rather than the
     * position's own type, so it always reads items, and !! fails only on a null entry.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is BindingViewHolder2) {
            getItem(position, 1)!!.let { item ->
                val obs = ThumbSelectionObserver(item,holder)
                val showCheckIcon = showCheckIcon
                // Each bind replaces this holder's observer with one for this item.
                observeSelection(holder, obs)
                holder.binding.apply {
                    // Applied on every bind, since a recycled holder keeps the visibility set for
                    // its previous item.
                    checkIcon.setVisible(showCheckIcon)
                    // Exactly one of media and canvas is visible: media for an entry with a path,
                    // canvas for one without.
                    media.setVisible(item.path != null)
                    canvas.setVisible(item.path == null)
                    // Videos and audio show their duration; other entries set it to GONE so a
                    // recycled holder does not keep an earlier duration.
                    if (item is VideoModel) {
                        holder.binding.run {
                            homeScreenHolderDuration.text =
                                formatDuration(item.duration)
                            homeScreenHolderDuration.visibility = View.VISIBLE
                            // Any exception from Uri.parse or the Glide request is caught and
                            // dropped, so binding still reaches the size text and the click
                            // listeners.
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_image_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }
                        }
                    } else if (item is AudioModel) {
                        holder.binding.run {
                            homeScreenHolderDuration.text =
                                formatDuration(item.duration)
                            homeScreenHolderDuration.visibility = View.VISIBLE
                            // Audio entries differ from videos only in the placeholder drawable.
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_audio_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }
                        }

                    } else {
                        holder.binding.run {
                            homeScreenHolderDuration.visibility = View.GONE
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_image_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }

                        }
                    }
                    size.text = formatFileSize(item.size)
                    // Taps on either container reach onItemClick; only the thumbnail takes
                    // long-clicks, which it reports as handled by returning true.
                    canvas.setOnClickListener { callback.onItemClick(item) }
                    thumb.setOnClickListener { callback.onItemClick(item) }
                    thumb.setOnLongClickListener {
                        callback.onItemLongClick(item); true
                    }
                }
            }
        } else if (holder is BindingViewHolder3) {
            // List rows bind like grid cells, but they also show the title, have no media/canvas
            // split and take clicks on the whole row.
            getItem(position, 0)!!.let { item ->
                val obs = ListSelectionObserver(item, holder)
                val showCheckIcon = showCheckIcon
                observeSelection(holder, obs)
                holder.binding.apply {
                    checkIcon.setVisible(showCheckIcon)
                    title.text = item.title
                    if (item is VideoModel) {
                        holder.binding.run {
                            homeScreenHolderListDuration.text =
                                formatDuration(item.duration)
                            homeScreenHolderListDuration.visibility = View.VISIBLE
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_image_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }
                        }
                    } else if (item is AudioModel) {
                        holder.binding.run {
                            homeScreenHolderListDuration.text =
                                formatDuration(item.duration)
                            homeScreenHolderListDuration.visibility = View.VISIBLE
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_audio_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }
                        }

                    } else {
                        holder.binding.run {
                            homeScreenHolderListDuration.visibility = View.GONE
                            try {
                                Glide.with(thumb)
                                    .load(Uri.parse(item.uri))
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_image_placeholder)
                                    .into(thumb)
                            } catch (e: Exception) {
                            }

                        }
                    }
                    size.text = formatFileSize(item.size)
                    // Clicks and long-clicks are taken on itemLayout, so the whole row responds
                    // rather than just the thumbnail.
                    itemLayout.apply {
                        setOnClickListener { callback.onItemClick(item) }
                        setOnLongClickListener { callback.onItemLongClick(item); true }
                    }
                }
            }
        }
    }

    /**
     * Clears the thumbnail's Glide request so a pending load cannot land in the view after it is
     * reused for another item; ad holders have nothing to clear.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        when (holder) {
            is BindingViewHolder2 -> holder.binding.apply {
                val requestManager = Glide.with(thumb)
                requestManager.clear(thumb)
            }
            is BindingViewHolder3 -> holder.binding.apply {
                val requestManager = Glide.with(thumb)
                requestManager.clear(thumb)
            }
        }
    }

    /**
     * Maps an adapter position to its entry; the view type is checked first, so an ad slot returns
     * null without touching items.
     */
    fun getItem(position: Int, viewType: Int): SelectableFile? {
        if (viewType == 2) {
            return null
        }
        return if (adsEnabled) {
            // With ads, the position is shifted down by (position + 1) / 10. For example, position
            // 10 reads item 9, after the ad at 9.
            val align = (position + 1) / 10
            val correctedPos = position-align
            // A null entry comes back as null through the nullable cast.
            items[correctedPos] as SelectableFile?
        } else items[position] as SelectableFile?
    }
}
