package unnamed

/**
 * Puts a new list of blur thumbnails into the panel's list and redraws it. A null list is ignored.
 */
class BlurListCallback(private val fragment: LayoutToolsFragment2) : (ArrayList<BlurInfoModel>?) -> Unit {
    override fun invoke(list: ArrayList<BlurInfoModel>?) {
        if (list == null) return
        fragment.adapterItems.clear()
        fragment.adapterItems.addAll(list)
        fragment.binding?.optionRecyclerViewBlur?.adapter?.notifyDataSetChanged()
    }
}
