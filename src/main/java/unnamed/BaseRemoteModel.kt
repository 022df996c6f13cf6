package unnamed

abstract class BaseRemoteModel {
    /**
     * Starts at -1 until a position is assigned.
     */
    var index = -1
    var enabled: Boolean = false
    @JvmField
    var listener: ItemClickListener? = null
    fun setListener(listener: ItemClickListener?) {
        this.listener = listener
    }

}
