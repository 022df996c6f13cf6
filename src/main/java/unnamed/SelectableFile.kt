/*
 * A file entry for the pickers, Gson-mapped by title, uri, size, path and a mutable selected flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName

open class SelectableFile(
  @SerializedName("title") open val title: String,
  @SerializedName("uri") open val uri: String,
  @SerializedName("size") open val size: Long,
  @SerializedName("path") open val path: String?,
  @SerializedName("selected") var selected: Boolean,
) {
  /**
   * This secondary constructor starts an entry unselected.
   */
  constructor(title: String, uri: String, size: Long, path: String?) : this(
      title,
      uri,
      size,
      path,
      false
  )

  /** The chosen mark, as the pickers read it. */
  val isSelected: Boolean get() = selected
}
