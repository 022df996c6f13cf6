package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The common holder type of the picker list's rows (MediaListAdapter): grid cell, list row and ad
 * slot each hold their item view through it.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
