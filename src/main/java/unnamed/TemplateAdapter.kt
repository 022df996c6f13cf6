/*
 * Lists TemplateModel thumbnails in a RecyclerView: each cell's height follows its thumbnail's
 * aspect ratio, Glide loads the image over one of twelve cycling placeholder colours, pro items
 * get a badge, and taps go to ItemClickHandler2. submitList replaces all items and redraws every
 * row.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class TemplateAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created from the first parent's context and reused for later holders.
     */
    var inflater: LayoutInflater? = null
    val items: MutableList<TemplateModel> = mutableListOf()
    interface OnTemplateClickListener {
        fun onTemplateClicked(template: TemplateModel)
    }

    var clickListener: OnTemplateClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        // Inflated with no parent, so layout_ attributes on the item's root view are not applied.
        val binding = ItemTemplateBinding.inflate(inflater!!, null, false)

        return TemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as TemplateViewHolder).binding
        // The thumbnail's parent must be a RelativeLayout, or this cast throws.
        val layoutParams = binding.templateThumb.layoutParams as RelativeLayout.LayoutParams
        val thumbHeight = items[position].thumbnailHeight.toFloat()
        val thumbWidth = items[position].thumbnailWidth.toFloat()
        val ratio = thumbHeight / thumbWidth
        // Height scales from the set width: a width of 300 with a thumbnail of height 600 and
        // width 400 gives ratio 1.5 and height 450.
        val newItemHeight = (layoutParams.width * ratio).toInt()
        layoutParams.height = newItemHeight
        binding.templateThumb.layoutParams = layoutParams
        binding.templateThumb.ratio = ratio
        // The 12 placeholder colours are turned into drawables only once
        if (ColorPalette.drawables.size == 0) {
            ColorPalette.drawables = ArrayList(12)
            for (index in 0 until 12) {
                ColorPalette.drawables.add(ColorDrawable(Color.parseColor(ColorPalette.colors[index])))
            }
        }
        // Placeholders cycle by position, so position 13 shows colour 1.
        com.bumptech.glide.Glide.with(binding.templateThumb.context)
            .load(items[position].thumbnail)
            .placeholder(ColorPalette.drawables[position % 12])
            .centerCrop()
            .into(binding.templateThumb)
        // The handler receives the position at bind time; notifyDataSetChanged in submitList
        // rebinds every row.
        binding.rlTemplate.setOnClickListener(
            ItemClickHandler2(
                position,
                1,
                this@TemplateAdapter
            )
        )
        if (items[position].isPro){
            // The badge is hidden only when authProvider exists and isEnabled() returns true; a
            // null provider shows it.
            if(TemplateLoader.authProvider?.isEnabled() == true)
            binding.proView.visibility = View.GONE
            else
            binding.proView.visibility =View.VISIBLE
        }else
            binding.proView.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the shown templates (TemplateListFragment's list observer).
     */
    fun submitList(list: List<TemplateModel>?) {
        // A null list leaves the adapter empty.
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    class TemplateViewHolder(val binding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * getItemViewType is not overridden, so every row uses the default type 0.
             */
            val viewType = 0
        }

    }
}
