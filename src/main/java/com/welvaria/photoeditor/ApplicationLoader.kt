/*
 * Sets up process-wide state when the application starts. onCreate fills in the static context and
 * the file path used by other screens, and applies an optional server override. It then
 * initializes Firebase, opens the preference stores and adds one to a launch counter. Next it sets
 * up the billing database and manager, attaches an entitlement observer and configures the image
 * loader. Failures in the Firebase token step, the observer and the image loader are swallowed so
 * that startup continues. As an EffectsSource it returns fixed lists of product ids.
 */
package com.welvaria.photoeditor

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.draranor.billing.db.BillingDb
import unnamed.ApiClientProvider
import unnamed.BillingDao
import unnamed.BillingManager
import unnamed.ChangeObserver
import unnamed.EffectsSource
import unnamed.HttpClientConfig
import unnamed.ImageLoaderProvider
import unnamed.PreferencesHelper
import unnamed.PreferencesHolder2
import unnamed.RectUtil
import unnamed.RetrofitProvider
import unnamed.UserStatusUpdater

class ApplicationLoader : Application(), EffectsSource {

    companion object {
        /**
         * Assigned at the start of onCreate. Reading it before then throws
         * UninitializedPropertyAccessException, so code that runs before the Application exists
         * must not touch it.
         */
        lateinit var applicationContext: Context
        var currentActivity: Activity? = null
    }

    /**
     * Each call builds and returns a new list with the same two ids.
     */
    override fun getCategories() = arrayListOf(
        "com.draranor.photo_editor_ad_remove_monthly",
        "com.draranor.photo_editor_ad_remove_yearly"
    )

    override fun getEffects() = arrayListOf("com.draranor.photo_editor_ad_remove_lifetime", "lifetime_base")

    override fun refresh() {
        //TODO NOT IMPLEMENTED
    }

    override fun onCreate() {
        super.onCreate()
        // Other code reads this static context, for example MainActivityViewModel's constructor
        // and FilePickFromGallery's FileProvider calls. It is therefore set before anything else.
        ApplicationLoader.applicationContext = this.applicationContext
        // FilePickFromGallery builds its temporary copies under this directory, as filesPath +
        // "/temp/temp_<index>.png".
        RectUtil.filesPath = this.applicationContext.filesDir.canonicalPath
        // The one setting for the servers: the system property "photoeditor.server" (a base URL such as
        // http://127.0.0.1:8080/) points the content and analytics clients at another host, e.g. the
        // stand-in servers of stubs/server on this machine. Unset, the built-in hosts stay.
        System.getProperty("photoeditor.server")?.let {
            ApiClientProvider.baseUrl = it
            RetrofitProvider.baseUrl = it
        }

        FirebaseApp.initializeApp(this)

        PreferencesHelper.preferences = getSharedPreferences(
            "SpinKotlin",
            Context.MODE_PRIVATE
        )
        // This opens the same "SpinKotlin" store again.
        PreferencesHelper.preferences = getSharedPreferences("SpinKotlin", Context.MODE_PRIVATE)

        PreferencesHolder2.preferences = getSharedPreferences("StatisticsPreference", Context.MODE_PRIVATE)
        // The counter defaults to 0, so the first launch stores 1 and the fifth stores 5. apply
        // writes the value asynchronously.
        var sessionCount: Long =
            PreferencesHolder2.preferences!!.getLong("SESSION_COUNT_ID", 0)
        PreferencesHolder2.preferences!!.edit().putLong("SESSION_COUNT_ID", sessionCount + 1)
            .apply()

        try {
            //initializing firebase service
            FirebaseMessaging.getInstance().token
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
        }

        // initialize billing manager
        if (!BillingManager.debugEnabled) {
            // BillingManager.init runs only while debugEnabled is false. The flag is set to true
            // right after, so a later onCreate in the same process skips this block.
            val db: BillingDb = BillingDb.getInstance(this)
            val dao: BillingDao = db.dao()
            BillingManager.init(dao, this)
            BillingManager.debugEnabled = true
        }

        // user status updater listens to entitlement changes
        try {
            // observeForever has no lifecycle owner, so the observer stays attached for the life
            // of the process. If getInstance or the observer setup throws, startup goes on without
            // it.
            BillingManager.getInstance().purchasesLiveData.observeForever(
                ChangeObserver(
                    1,
                    UserStatusUpdater(this)
                )
            )
        } catch (e: Exception) {
        }

        // 15 * 1000 gives 15000 ms for the read and connect timeouts of the image loader's HTTP
        // client.
        try {
            //Image loader setup
            ImageLoaderProvider.dbuilder(this).setclient(
                HttpClientConfig.Builder()
                    .setReadTimeout(15 * 1000)
                    .setConnectTimeout(15 * 1000)
                    .build()
            )
        } catch (e: Exception) {
        }

    }
}
