package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the deep link the activity was started with. BillingManager must be
 * initialized before this class is created.
 */
class DeepLinkResolver(val activity: Activity) {

    private var deepLink: String? = null
    private var lastLink: String? = null
    private var pendingLink: String? = null
    /** True while an /offer link waits for its products (DeepLinkActivity, ProductsObserverState). */
    var handled: Boolean = false
    /** The offer's title from the link. */
    var cachedCode: String? = null
    /** The offer's base and discounted product ids. */
    var basePid: String? = null
    var discPid: String? = null
    var billingReady: Boolean = false

    /**
     * Construction throws if BillingManager.instance is null. The refresh runs on IO and does not
     * block the caller.
     */
    init {
        val mgr = BillingManager.instance
            ?: throw IllegalStateException(
                "Billing manager is not initialized. Initialize it from application class onCreate."
            )
        CoroutineScope(Dispatchers.IO).launch {
            mgr.refreshAgainCoroutine(Unit)
        }
    }

    /**
     * The intent's data URI, else its "deep_link_uri" extra, else the last
     * resolved link when the activity has no intent.
     */
    fun getDeepLink(): String? {
        val i = activity.intent
        if (i != null && i.dataString != null) {
            return i.dataString
        } else if (i != null) {
            return i.getStringExtra("deep_link_uri")
        } else {
            // deepLink is stored by hasDeepLink, so with no intent this returns that earlier
            // result.
            return this.deepLink
        }
    }

    fun hasDeepLink(): Boolean {
        // Caches the link so that getDeepLink can return it once the intent is gone.
        this.deepLink = getDeepLink()
        // An empty string counts as no link.
        return this.deepLink != null && this.deepLink!!.isNotEmpty() && !billingReady
    }
}
