package unnamed

/**
 * The user's action log that goes with a feedback report; null or empty while nothing was logged.
 */
object UserLogStore {
    @JvmField
    var userLog: String? = null
}
