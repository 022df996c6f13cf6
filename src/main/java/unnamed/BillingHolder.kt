package unnamed

/**
 * The background module's host, set when the module is initialised; UserStatusUpdater reads its
 * purchase state.
 */
object BillingHolder {
    @JvmField
    var billing: RemoteConfigBridge? = null
}
