/*
 * Shows the categories list as rows of LayoutCategoryItemBinding with each name and selection
 * state, and reports row clicks to the optional listener with the category and its position.
 * Callers fill categories and set listener directly; the adapter itself calls no notify method.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvaria.photoeditor.R

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var listener: OnCategoryClickListener? = null
    private var inflater: LayoutInflater? = null
    internal val categories: ArrayList<Category> = ArrayList()
    interface OnCategoryClickListener {
        fun onCategoryClick(data: Category, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is made once from the first parent's context and reused for later rows.
        inflater = inflater ?: LayoutInflater.from(parent.context)
        val binding = LayoutCategoryItemBinding.inflate(inflater!!, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CategoryViewHolder instances are created, so the cast holds.
        val viewHolder = holder as CategoryViewHolder
        val data = categories[position]
        viewHolder.binding.title.text = data.name
        viewHolder.binding.root.isSelected = data.isSelected
        // The position passed here is the one given at bind time.
        viewHolder.binding.root.setOnClickListener { listener?.onCategoryClick(data, position) }
        // Selected rows get a black title and others a white one, alongside the root's selected
        // state set above.
        if(data.isSelected) viewHolder.binding.title.setTextColor(viewHolder.binding.title.context.getColor(R.color.black)) else viewHolder.binding.title.setTextColor(viewHolder.binding.title.context.getColor(R.color.white))
    }

    private inner class CategoryViewHolder(val binding: LayoutCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
