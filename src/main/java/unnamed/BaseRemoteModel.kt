package unnamed

abstract class BaseRemoteModel {
    /**
     * Starts at -1 until a position is assigned.
     */
    var index = -1
    var enabled: Boolean = false
    @JvmField
    var listener: ItemAdapter.ItemClickListener? = null
    fun setListener(listener: ItemAdapter.ItemClickListener?) {
        this.listener = listener
    }

}

typealias ListItem = BaseRemoteModel

/** CollageImageModel's base: the collage photos are list models like the others. */
typealias BaseModel = BaseRemoteModel
