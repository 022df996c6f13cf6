package unnamed

/**
 * Told which entry of a list is selected now, e.g. the collage layout that is applied.
 */
interface SelectionListener {
    fun onSelected(position: Int)
}
