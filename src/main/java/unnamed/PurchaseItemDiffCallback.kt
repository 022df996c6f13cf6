/*
 * AsyncListDiffer treats two purchase items as the same entry, and as unchanged, exactly when both
 * id and type are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class PurchaseItemDiffCallback : DiffUtil.ItemCallback<PurchaseItem>() {
    override fun areItemsTheSame(oldItem: PurchaseItem, newItem: PurchaseItem): Boolean {
        return oldItem.id == newItem.id && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: PurchaseItem, newItem: PurchaseItem): Boolean {
        return oldItem.id == newItem.id && oldItem.type == newItem.type
    }
}
