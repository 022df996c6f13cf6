package unnamed

/**
 * Both fields have defaults, so ShareTarget() has a null title and resId 0.
 */
data class ShareTarget(
    val title: String?=null,
    val resId: Int = 0,
)
