/*
 * One blur option: id, optional thumbnail, name, type and a mutable active flag.
 */
package unnamed

data class BlurModel(
  val id: Int,
  val thumbnail: String?,
  val name: String,
  var isActive: Boolean,
  val type: BlurType
) : BaseRemoteModel()
