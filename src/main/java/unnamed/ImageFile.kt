/*
 * Serializable image record of id, name, location, dimensions and size; only selected can change.
 */
package unnamed

import java.io.Serializable

data class ImageFile(
    val id: Int,
    val fileName: String?,
    val fileUri: String?,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    var selected: Boolean = false,
    val filePath: String?
) : Serializable
