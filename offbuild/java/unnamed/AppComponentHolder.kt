/*
 * Holds shared app objects, initializing the SDK on construction and creating scope once through
 * getScope.
 */
package unnamed

import android.content.Context

class AppComponentHolder(context: Context) {
    init {
        // Ensure dependency initialization
        lazy(SdkInitializerProvider.instance).value.initialize(context)
    }

    var config: AppConfig? = null
    var scope: ScopeManager? = null
        private set

    fun getScope(ioScope: ContextCoroutineScope, mainScope: ContextCoroutineScope): ScopeManager {
        // Later calls ignore their arguments and return the first ScopeManager.
        this.scope ?: run {
            this.scope = ScopeManager(ioScope, mainScope)
        }
        return this.scope!!
    }

    var store: BannerAd? = null
}
