package unnamed

import java.io.Serializable

/**
 * Serializable, so instances can be written with Java serialization. id defaults to 0.
 */
data class CollageImageModel(
    val id: Int = 0,
    val fileName: String?,
    val fileUri: String?,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val selected: Boolean = false,
    val filePath: String?
) : BaseModel(), Serializable
{
    /**
     * The pickers' form: name, uri, size in pixels, byte size and path (id 0, not selected).
     */
    constructor(fileName: String?, fileUri: String?, width: Int, height: Int, fileSize: Long, filePath: String?) :
            this(0, fileName, fileUri, width, height, fileSize, false, filePath)
}
