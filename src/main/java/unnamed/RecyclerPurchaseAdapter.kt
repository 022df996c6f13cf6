/*
 * Shows purchase items from an AsyncListDiffer and marks one as chosen using the states flags,
 * which start with row 0 chosen. Each bind sets the item on the layout, calls listener.onBound,
 * picks icon and background from states, and shows a badge only on rows 0 and 1. A tap makes the
 * tapped row the only true flag, redraws every row and reports the item to listener. The context
 * saved in onCreateViewHolder is used with !! while binding.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.welvaria.photoeditor.R

class RecyclerPurchaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Diffs new lists on a background thread with PurchaseItemDiffCallback and sends the updates
     * to this adapter. getItemCount and getItem read its currentList.
     */
    val differ: AsyncListDiffer<PurchaseItem> = object : AsyncListDiffer<PurchaseItem>(
        this, PurchaseItemDiffCallback()) {}
    /**
     * One flag for each of the first three rows, and true marks the chosen one.
     */
    val states = arrayOf(true, false, false)
    var selectedCount = 0
    var context: Context? = null
    var listener: Listener? = null
    /**
     * Makes firstItem be captured only on this adapter's first bind.
     */
    var isFirstBind = true

    companion object {
        /**
         * First item of the list, captured on the first bind
         */
        @JvmField
        var firstItem: PurchaseItem? = null
    }

    class PurchaseHolder(val binding: ItemPurchaseLayoutBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemPurchaseLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_purchase_layout, parent, false
        )
        context = parent.context
        return PurchaseHolder(binding)
    }

    @SuppressLint("ResourceType", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PurchaseHolder
        val item = getItem(position)
        if (item != null) {
            val binding = viewHolder.binding
            // bind the item to the layout variable
            binding.setVariable(2, item)
            binding.executePendingBindings()

            // notify listener
            if (position >= 0) listener?.onBound()

            // change states
            val statesCount = states.size
            val root = binding.background
            val normal = binding.normalIcon
            val selected = binding.selectedIcon
            // For example, after a tap on row 1, states is [false, true, false]. Row 0 then gets
            // the normal icon and the plain gradient, and row 1 the selected icon and the clicked
            // gradient.
            if (position < statesCount && !states[position]) {
                selected.visibility = View.GONE
                normal.visibility = View.VISIBLE
                root.background = ContextCompat.getDrawable(context!!, R.drawable.purchase_item_bg_gradient)
            } else {
                selected.visibility = View.VISIBLE
                normal.visibility = View.GONE
                root.background = ContextCompat.getDrawable(context!!, R.drawable.purchase_item_bg_gradient_clicked)
            }

            // first badge
            val firstBadge = binding.firstBadge
            if (position == 0) {
                firstBadge.visibility = View.VISIBLE
            } else {
                firstBadge.visibility = View.GONE
            }
            // second badge
            val secondBadge = binding.secondBadge
            if (position == 1) {
                secondBadge.visibility = View.VISIBLE
            } else {
                secondBadge.visibility = View.GONE
            }
            if (position != 0) firstBadge.visibility = View.GONE
            if (position != 1) secondBadge.visibility = View.GONE

            if (isFirstBind) {
                // firstItem lives in the companion, so each new adapter overwrites it on its own
                // first bind.
                firstItem = getItem(0)
                isFirstBind = false
            }

            // click handler: the tapped product becomes the chosen one
            binding.root.setOnClickListener {
                // position is the one captured at bind time. The full refresh then rebinds every
                // row so that only the new choice has the clicked look.
                for (i in states.indices) states[i] = i == position
                notifyDataSetChanged()
                listener?.onItemSelected(item)
            }
        }
    }

    fun getItem(position: Int): PurchaseItem? {
        // A position at or past the end of the list gives null instead of throwing, and
        // onBindViewHolder then skips that row.
        return if (position < differ.currentList.size) {
            differ.currentList[position]
        } else null
    }

    interface Listener {
        fun onItemSelected(item: PurchaseItem?)
        fun onBound()
    }
}
