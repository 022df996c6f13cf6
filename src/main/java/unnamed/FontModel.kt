/*
 * A font entry with a remote id, a title and an optional location; the public constructor starts
 * it inactive.
 */
package unnamed

data class FontModel private constructor(
    val remoteId: Int,
    val title: String,
    val location: String?,
    var active: Boolean
) : BaseRemoteModel() {

    constructor(title: String, remoteId: Int, location: String?) : this(remoteId, title, location, false)
}
