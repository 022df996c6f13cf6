package unnamed

/**
 * A banner of the home screen: its image (remote url or local path), the optional animation and
 * the drawable shown while the image loads.
 */
class EffectItem2(
    @JvmField val id: Int,
    @JvmField val imageUrl: String?,
    @JvmField val animationJson: String?,
    @JvmField val placeholderId: Int = 0
) : BaseRemoteModel()
