/*
 * Main single-activity host for the photo editor. It shows screens as fragments in one container,
 * sends picked photos to the collage screen, and records feedback and star ratings through
 * WorkManager uploads and a Realtime Database write. It also drives interstitial and rewarded ads
 * across the activity lifecycle. onCreate must run first: it sets rewardedAdManager, registers the
 * rewarded-ad result launcher, records this instance in ApplicationLoader.currentActivity and
 * loads either the home fragment or a forced update dialog. The inner AppHostCallbacks object
 * answers the feature modules' requests, such as auth keys, tag preferences, ad state, remote
 * durations, downloads and the image picker, using the same preferences and remote config as the
 * activity.
 */
package com.welvaria.photoeditor

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.activity.result.contract.ActivityResultContracts

import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.welvaria.analytics.usecase.PostUserFeedbackWorker
import com.welvaria.analytics.usecase.PostUserRatingWorker
import com.welvaria.photoeditor.adController.RewardedAdManager
import com.welvaria.photoeditor.photocollage.mediapicker.ImagePickerActivity
import com.welvaria.photoeditor.retrofitUtils.helper.DatabaseUtil
import retrofit2.Retrofit

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdController
import unnamed.AdModule
import unnamed.AdService
import unnamed.TemplateEditHost
import unnamed.AdsInitListener
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEventLogger
import unnamed.ApiClientProvider
import unnamed.AppConfig
import unnamed.AppInfo
import unnamed.BaseFragment
import unnamed.CachedState
import unnamed.CollageHostFragment
import unnamed.CollageImageModel
import unnamed.ContextUtils
import unnamed.DEModuleLoader
import unnamed.Decryptor
import unnamed.EffectModuleLoader
import unnamed.FetchCountryAndDeviceIdJob
import unnamed.FilterHostCallbacks
import unnamed.FilterModuleLoader
import unnamed.FirebaseEventLogger
import unnamed.GalleryDataSource
import unnamed.HomeFragment
import unnamed.HomePopup
import unnamed.ImpressionConfigFetcher
import unnamed.ItemsCallback
import unnamed.MediaEditorBridge
import unnamed.Mp3Tables
import unnamed.NoOpFailureListener
import unnamed.OutputFragment
import unnamed.PermissionActivity
import unnamed.PhotoEditorBilling
import unnamed.PlayStoreListener
import unnamed.PreferencesHelper
import unnamed.PreferencesHolder2
import unnamed.PurchaseFragment
import unnamed.PurchaseFragmentItem
import unnamed.RatingWorkerData
import unnamed.AdRetryTask
import unnamed.RemoteConfigBridge
import unnamed.RewardedAdResultCallback
import unnamed.StartSessionAction
import unnamed.StickerModuleLoader
import unnamed.TagPreferenceHelper
import unnamed.UpdateDialog
import unnamed.UserLogStore
import unnamed.VoidCompleteListener
import unnamed.WatchAdDialogHelper
import unnamed.ioThenMain
import unnamed.saveBoolean
import unnamed.AnalyticsHelper
import unnamed.DeviceInfo

/**
 * Implements ItemsCallback. getItems supplies the feedback reasons, update submits a feedback
 * message, and setState submits a star rating.
 */
class MainActivity : PermissionActivity(), ItemsCallback {

    /**
     * Filled from the launching intent in onCreate and null when the extras are absent.
     * multipleImages also stays null when its extra is not an ArrayList.
     */
    var multipleImages: ArrayList<CollageImageModel>? = null
    var singleImagePath: String? = null
    var singleImageKey: String? = null
    /**
     * Holds the tag of the last load request for 500 ms. loadFragment drops a second request with
     * the same tag inside that window, so a double tap adds only one screen.
     */
    var currentFragmentTag = ""
    /**
     * One instance per activity. Because the class is inner, each of its callbacks acts on this
     * activity.
     */
    val hostCallbacks = AppHostCallbacks()

    companion object {
        // Adds the fragment on top of whatever the container already shows, rather than replacing
        // it. Example: two taps within 500 ms with tag "PurchaseScreen" add one PurchaseFragment.
        // With allowStateLoss true the whole back stack is cleared first, and if the activity's
        // state is already saved nothing is loaded at all.
        @JvmStatic
        fun loadFragment(
            activity: MainActivity,
            fragment: Fragment,
            addToBackStack: Boolean = true,
            allowStateLoss: Boolean = false,
            tag: String,
            containerId: Int = R.id.fragmentContainer
        ) {
            try {
                if (activity.currentFragmentTag == tag) return
                activity.currentFragmentTag = tag
                // Clears the duplicate guard after 500 ms. The reset is posted before the load, so
                // it still fires when the load returns early or throws.
                Handler().postDelayed({
                    activity.currentFragmentTag = ""
                }, 500)
                val fm = activity.supportFragmentManager
                // Here allowStateLoss means start a fresh stack. popBackStackImmediate may not run
                // after state is saved, which is why the saved case returns instead.
                if (allowStateLoss) {
                    if (!fm.isStateSaved) {
                        fm.popBackStackImmediate(
                            null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    } else {
                        return
                    }
                }
                val transaction = fm.beginTransaction()
                // The back-stack entry is named by the tag, so Back undoes this add.
                if (addToBackStack) transaction.addToBackStack(tag)
                transaction.add(containerId, fragment, tag)
                // commit() throws once onSaveInstanceState has run, so a saved state falls back to
                // a commit that may be lost.
                if (fm.isStateSaved) {
                    transaction.commitAllowingStateLoss()
                } else {
                    transaction.commit()
                }
            } catch (exception: Exception) {
                // Any failure is only logged; the caller gets no signal that the fragment was not
                // shown.
                Log.d("MainActivity", "loadFragment: " + exception.message)
            }
        }

        // Removes the first fragment found under the tag with a close transition. A missing tag or
        // any exception leaves everything unchanged.
        @JvmStatic
        fun removeFragmentByTag(activity: MainActivity, tag: String) {
            try {
                val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    val fm = activity.supportFragmentManager
                    val transaction = fm.beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    transaction.remove(fragment)
                    transaction.commitAllowingStateLoss()
                }
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Instance shortcut with the same defaults as the companion version.
     */
    fun loadFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        allowStateLoss: Boolean = false,
        tag: String,
        containerId: Int = R.id.fragmentContainer
    ) = loadFragment(this, fragment, addToBackStack, allowStateLoss, tag, containerId)

    fun removeFragmentByTag(tag: String) = removeFragmentByTag(this, tag)

    /**
     * Opens the screens that the home menus name.
     */
    val featureRouter = HomePopup.FeatureRouter { fragment, tag -> loadFragment(fragment, true, false, tag) }

    /**
     * Shows one of the home header's menus; purchased leaves out the purchase entry.
     */
    fun showPopup(
        action: HomePopup.Action,
        openedWithMedia: Boolean,
        purchased: Boolean,
        router: HomePopup.FeatureRouter
    ) {
        HomePopup.show(this, action, purchased, router)
    }

    /**
     * Set in onCreate so MobileAds.initialize runs at most once per activity instance.
     */
    var adModuleInitialized = false

    /**
     * Created and attached as a lifecycle observer in onCreate, and detached in onDestroy. While
     * it is null, showRewardedAd does nothing.
     */
    var rewardedAdManager: RewardedAdManager? = null

    /**
     * Shows an interstitial to users who see ads (when the remote can_init_ad_module allows the ad
     * module), then runs onClosed; with no ad ready, or for an ad-free user, onClosed runs at once.
     */
    fun showInterstitialAd(onClosed: java.lang.Runnable?) {
        // can_init_ad_module counts as true until a false value has been stored.
        if (AppConfig.isAdEnabled() && PreferencesHelper.preferences.getBoolean("can_init_ad_module", true)) {
            AdController.getInstance().show(this, onClosed)
        } else {
            onClosed?.run()
        }
    }

    /**
     * Runs only when rewardedAdManager exists, otherwise onReward is simply dropped. The reward
     * runnable is parked on the manager, and the grant flag is cleared before any attempt. If
     * online, allowed and the ad is loaded, it is shown at once. If online and allowed but the ad
     * is not loaded, a spinner appears and a retry is posted. If offline, a "No Internet
     * Connection" dialog appears.
     */
    fun showRewardedAd(onReward: java.lang.Runnable?) {
        val manager = rewardedAdManager
        if (manager != null) {
            manager.pendingReward = onReward
        }
        if (manager != null) {
            manager.rewardGranted = false
            val dialog = ProgressDialog(this, 2)
            dialog.setProgressStyle(0)
            dialog.setMessage("Loading Ad")
            dialog.setCancelable(false)
            manager.progressDialog = dialog
            // A missing active network, or any exception while asking for it, counts as offline.
            val isConnected = try {
                val connectivityManager =
                    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: false
            } catch (e: Exception) {
                false
            }
            if (isConnected && manager.canShowAd) {
                // Creates the shared AdModule on first use; the retry and preload paths reuse the
                // same instance.
                if (AdModule.instance == null) AdModule.instance = AdModule()
                val adLoader = AdModule.instance!!.adLoader
                // A null loader counts as not loaded.
                if (adLoader?.isLoaded() ?: false) {
                    AdModule.instance!!.show(ContextUtils.getActivity(this), manager)
                    return
                }
            }
            if (isConnected && manager.canShowAd) {
                if (AdModule.instance == null) AdModule.instance = AdModule()
                val adLoader = AdModule.instance!!.adLoader
                if (adLoader?.let { !it.isLoaded() } ?: true) {
                    manager.progressDialog?.show()
                    // Shows the non-cancelable spinner and, 3000 ms later, runs an AdRetryTask on
                    // the manager's handler. The task gets the manager and this activity.
                    manager.mainHandler.postDelayed(AdRetryTask(0, manager, this), 3000L)
                    return
                }
            }
            if (isConnected && manager.canShowAd) {
                manager.startCrossPromoAd(ContextUtils.getActivity(this))
            } else if (!isConnected) {
                AppConfig.showConfirmDialog(this, null, "", "No Internet Connection", "", "", null)
            }
        }
    }

    /**
     * The home's collage feature (request type 4): the multi-photo picker, whose result opens the
     * collage screen.
     */
    fun launchFeatureScreen() = openImagePicker()

    /**
     * Starts the multi-photo picker with request code 101. onActivityResult turns an OK result
     * into the collage screen through addPhotoControls. The analytics event is logged only if the
     * activity started without throwing.
     */
    fun openImagePicker() {
        Log.d("handleOnAddingImages", "handleOnAddClick: Coming Here loading fragment")

        try {
            val intentImagePicker =
                Intent(this@MainActivity, ImagePickerActivity::class.java)
            startActivityForResult(intentImagePicker, 101)
            AnalyticsHelper.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
        } catch (e: java.lang.Exception) {
            Log.d("handleOnAddingImages", "handleOnAddClick: Coming Here " + e.message)
        }
    }

    /**
     * update appends each item's first value, the key, to the feedback text; the second value is
     * the readable label.
     */
    override fun getItems(): ArrayList<PurchaseFragmentItem> {
        return arrayListOf(
            PurchaseFragmentItem("low_quality", "Low Quality"),
            PurchaseFragmentItem("filter_quality", "Filters are not good"),
            PurchaseFragmentItem("effect_quality", "Effects are not good"),
            PurchaseFragmentItem("edit_accuracy", "Editing is not accurate after save.")
        )
    }

    /**
     * Builds one feedback text and sends it three ways: a queued PostUserFeedbackWorker upload, a
     * new Realtime Database node, and AppConfig.sendFeedback with device details. Example: the
     * items low_quality and edit_accuracy plus the text "blurry" become
     * "\nlow_quality\nedit_accuracy\nblurry".
     */
    override fun update(
        state: ArrayList<PurchaseFragmentItem>,
        text: String,
        isCurrentOpenImageSLotIsEmpty: Boolean?
    ) {
        // The caller must pass a non-null value, because this line throws before anything is
        // recorded. true files the report under "singleImage" and false under "overall".
        val isSingleImage = isCurrentOpenImageSLotIsEmpty!!
        AnalyticsHelper.addEvent(AnalyticsEvent.CLICK_FEEDBACK);
        // Stores 167 as the version at which feedback was given. The same constant is used in the
        // database path, in the "Version" line of the text and in onCreate's update check.
        PreferencesHelper.preferences
            .edit().putInt("GIVEN_FEEDBACK_VERSION", 167).apply()
        // Feedback reason
        var updatedText = ""
        for (itm in state) {
            updatedText += "\n${itm.key}"
        }
        updatedText += "\n${text}"
        // The first field carries the star count in setState; feedback sends 0 there.
        val userData = DeviceInfo.let {
            RatingWorkerData(
                0,
                updatedText,
                it.appName,
                it.minSupportedVersion,
                it.brand,
                it.sessionCount,
                it.sdkVersion,
                it.deviceModel ?: ""
            )
        }

        val inputData = Data.Builder()
            .putString("feedback_data", Gson().toJson(userData).toString())
            .build()
        // The unique chain "log_event_task" with APPEND is shared with setState, so feedback and
        // rating uploads queue one after another. Each is retried with linear backoff from
        // WorkRequest.MIN_BACKOFF_MILLIS under the logger's work constraints.
        var postLogEvents = OneTimeWorkRequest.Builder(PostUserFeedbackWorker::class.java)
            .setConstraints(AnalyticsEventLogger.workConstraints)
            .setInputData(inputData)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                WorkRequest.MIN_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .addTag("log_event_task")
            .build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork("log_event_task", ExistingWorkPolicy.APPEND, Collections.singletonList(postLogEvents))

        // The blank lines separate the message from what follows, both in the database report and
        // in the text passed to sendFeedback.
        updatedText += "\n\n\n"
        try {
            // push() creates a new child key for each report, so reports never overwrite each
            // other.
            val feedbackRef = FirebaseDatabase.getInstance().reference
                .child("android/production/bug_report")
                .child("ChitroPhotoEditor")
                .child("feedback")
                .child("167")
                .child(
                    if (isSingleImage) "singleImage" else "overall"
                )
                .push()
            val report = StringBuilder().apply {
                append("dM: ").append(Build.MODEL)
                append("\n msg: ").append(updatedText)
                append("\n user_log: ")
                // An empty log is replaced by a placeholder, which also stays in UserLogStore
                // afterwards.
                if (UserLogStore.userLog.isNullOrEmpty()) UserLogStore.userLog = "Empty log. May be because of app opening."
                append(UserLogStore.userLog)
                // Locale.US keeps the month abbreviation in English on every device.
                append("\n date: ").append(
                    SimpleDateFormat(
                        "dd-MMM-yyyy",
                        Locale.US
                    ).format(Calendar.getInstance().time)
                )
            }
            // The write is not awaited, and any exception while building or sending it is
            // swallowed, so the email path below still runs.
            feedbackRef.setValue(report.toString()).addOnCompleteListener(VoidCompleteListener())
                .addOnFailureListener(NoOpFailureListener())
        } catch (_: Exception) {
        }

        // This timestamp uses the device's default locale and includes the time, unlike the date
        // in the database report.
        updatedText = updatedText + "Additional Information:" + "\n" + "Device Model: " +
                Build.MODEL + "\n" + "Version: " +
                "167" + "\n" + "Time: " +
                SimpleDateFormat(
                    "dd-MMM-yyyy HH:mm:ss"
                ).format(Calendar.getInstance().time)
        AppConfig.sendFeedback(this@MainActivity, updatedText)

        FirebaseEventLogger.logEvent(FirebaseAnalytics.getInstance(this), "click_on_feedback")
    }

    /**
     * Request 11 always tells the OutputFragment's share callback that sharing was dismissed,
     * whatever the result code. Request 101 with RESULT_OK opens the collage for the picked list.
     * Every result is then forwarded to the home fragment as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 11) {
            val f = supportFragmentManager.findFragmentByTag("OutputFragment")
            f?.let { (f as OutputFragment).shareCallback.onDismiss() }
        }
        if (resultCode == RESULT_OK && requestCode == 101) {
            val f = supportFragmentManager.findFragmentByTag("new_home_screen")
            if (f != null) {
                // The picker returns its selection under "imagelist". It is handled only while the
                // home fragment exists, and that fragment's activity is this activity.
                val images = data?.getSerializableExtra("imagelist") as ArrayList<CollageImageModel>
                (f.requireActivity() as MainActivity).addPhotoControls(images)
            }
        }
        supportFragmentManager.findFragmentByTag("new_home_screen")?.onActivityResult(
            requestCode, resultCode, data
        )
    }

    /**
     * Passes the picked list through AppConfig.getImages and gives the result to a new
     * CollageHostFragment. That fragment is pushed on the back stack with tag
     * "AppPhotoCollageScreen", so the 500 ms duplicate guard applies.
     */
    private fun addPhotoControls(listImages: java.util.ArrayList<CollageImageModel>) {
        val listfinalImages = AppConfig.getImages(listImages)

        AnalyticsHelper.addEvent(AnalyticsEvent.COLLAGE_PHOTO_PICK)
        val f = CollageHostFragment()
        f.imageUris = listfinalImages
        MainActivity.loadFragment(
            this,
            fragment = f,
            true,
            false,
            "AppPhotoCollageScreen"
        )
    }


    /**
     * Pauses the ad controller and tells the ad loader the app is in the background. onResume
     * reverses this with resume and preload under the same AppConfig.isEnabled check.
     */
    override fun onPause() {
        super.onPause()
        if (AppConfig.isEnabled() && PreferencesHelper.preferences.getBoolean("can_init_ad_module", true)) {

            AdController.getInstance().pause()
            if (AdModule.instance == null) AdModule.instance =
                AdModule()
            if (AppConfig.isEnabled()) {
                val adListener = AdModule.instance!!
                val adLoader = adListener.adLoader
                if (adLoader != null) {
                    adLoader.isAppInForeground = false
                }
            }
        }
    }

    /**
     * Sends the star count, with AppInfo's device fields, to PostUserRatingWorker on the same
     * APPEND chain as feedback, then logs the matching star event. A count outside 1 to 5 logs no
     * star event. Only a count of at least 5 goes further, storing RATE_US_STATUS and opening
     * rateApp; a 4, for example, stops after its event.
     */
    override fun setState(count: Int) {
        //Send review data
        val ratingData = RatingWorkerData(
            count,
            "",
            AppInfo.appName,
            AppInfo.minSupportedVersion,
            AppInfo.brand,
            AppInfo.sessionCount,
            AppInfo.sdkVersion,
            AppInfo.deviceModel ?: ""
        )
        val entryIdWorker = Data.Builder()
            .putString("count_key", Gson().toJson(ratingData).toString())
            .build()
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(PostUserRatingWorker::class.java)
            .setConstraints(AnalyticsEventLogger.workConstraints)
            .setInputData(entryIdWorker)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                WorkRequest.MIN_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .addTag("log_event_task")
            .build()
        val workManager = WorkManager.getInstance(this)
        workManager.enqueueUniqueWork(
            "log_event_task",
            ExistingWorkPolicy.APPEND,
            Collections.singletonList(oneTimeWorkRequest)
        )
        when (count) {
            1 -> {
                AnalyticsHelper.addEvent(AnalyticsEvent.RATING_1_STAR)
            } 2 -> {
                AnalyticsHelper.addEvent(AnalyticsEvent.RATING_2_STAR)
            } 3 -> {
                AnalyticsHelper.addEvent(AnalyticsEvent.RATING_3_STAR)
            } 4 -> {
                AnalyticsHelper.addEvent(AnalyticsEvent.RATING_4_STAR)
            } 5 -> {
                AnalyticsHelper.addEvent(AnalyticsEvent.RATING_5_STAR)
            }
        }

        if (count < 5) return
        PreferencesHelper.preferences.saveBoolean("RATE_US_STATUS", true)
        AppConfig.rateApp(this)
        AnalyticsHelper.addEvent(AnalyticsEvent.CLICK_5_STAR)
        FirebaseEventLogger.logEvent(FirebaseAnalytics.getInstance(this), "click_on_5_star")
    }

    override fun onStop() {
        // Flushes queued analytics events before the activity stops.
        AnalyticsEventLogger.flushEvents(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the ad controller with the application context and preloads the next ad,
        // creating the shared AdModule if needed.
        if (AppConfig.isEnabled() && PreferencesHelper.preferences.getBoolean("can_init_ad_module", true)) {

            AdController.getInstance().resume(applicationContext)
            if (AdModule.instance == null) AdModule.instance = AdModule()
            AdModule.instance!!.preload(applicationContext)
        }
    }

    override fun onDestroy() {
        Log.d("lifecycleee", "onDestroy: ashce")
        // Module references are cleared only if this instance is still the registered activity. A
        // newer MainActivity that already replaced it in onCreate keeps its modules.
        if (ApplicationLoader.currentActivity === this) {
            ApplicationLoader.currentActivity = null
            EffectModuleLoader.engine = null
            DEModuleLoader.authKeyStore = null
            FilterModuleLoader.filterService = null
            StickerModuleLoader.loader = null
        }
        // Detach the rewarded ad manager from the activity lifecycle
        val manager = rewardedAdManager
        if (manager != null) {
            lifecycle.removeObserver(manager)
        }

        super.onDestroy()
    }

    /**
     * Order matters: the theme is set before setContentView so inflation uses it. The rewarded
     * result launcher is registered here, while the lifecycle is still before STARTED. The
     * previous activity is finished and this one registered before the home screen or update
     * dialog is chosen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)

        val impressionConfigFetcher = ImpressionConfigFetcher(this)
        // The impression config fetch runs on a plain background thread and is not awaited.
        Thread(impressionConfigFetcher).start()
        TagPreferenceHelper.getInstance()
        // A session key of 0, either never stored or reset by AppHostCallbacks.reset, marks a new
        // user; any other value clears the mark.
        if (PreferencesHelper.preferences.getInt("APP_SESSION_KEY_FOR_NEW_TAG", 0) == 0) {
            PreferencesHelper.preferences.saveBoolean("MARK_NEW_USER", true)
        } else {
            PreferencesHelper.preferences.saveBoolean("MARK_NEW_USER", false)
        }
        // The device lookups run on IO, then the session starts on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            ioThenMain({ FetchCountryAndDeviceIdJob.run(this@MainActivity) }, { StartSessionAction(this@MainActivity).invoke(Unit) })
        }
        if (intent != null) {
            singleImageKey = intent.getStringExtra("SINGLE_IMAGE_KEY")
            singleImagePath = intent.getStringExtra("SINGLE_IMAGE_PATH_KEY")
            val list = intent.getSerializableExtra("MULTIPLE_IMAGE_KEY")
            multipleImages = if (list is ArrayList<*>) {
                list as ArrayList<CollageImageModel>
            } else null
        }
        val mp3Tables = Mp3Tables.config
        // Without remote config the event interval is 1 minute. Otherwise the configured long
        // value is truncated to an Int.
        val eventAllowTime =
            if (mp3Tables == null) 1 else mp3Tables.getLong("EVENT_SENDING_INTERVAL_TIME_MINUTES")
                .toInt()
        PreferencesHolder2.preferences?.edit()
            ?.putInt("EVENT_SENDING_INTERVAL_TIME_MINUTES", eventAllowTime)?.apply()

        // Initialize RewardedAdManager
        val manager = RewardedAdManager()
        rewardedAdManager = manager
        lifecycle.addObserver(manager)
        // The launcher is registered under the key "rewarded_ad" with this activity as lifecycle
        // owner; results go to RewardedAdResultCallback with the manager.
        val hostActivity = ContextUtils.getActivity(this) as AppCompatActivity
        val contract = ActivityResultContracts.StartActivityForResult()
        val resultCallback = RewardedAdResultCallback(hostActivity, manager)
        manager.adLauncher =
            hostActivity.activityResultRegistry.register("rewarded_ad", this, contract, resultCallback)

        // Only one MainActivity is kept: an older registered instance is finished before this one
        // takes its place.
        ApplicationLoader.currentActivity?.finish()
        ApplicationLoader.currentActivity = this
        val latestVersion = PreferencesHelper.preferences.getLong("min_app_version", 1L)
        // Example: a stored min_app_version of 170 shows the non-cancelable update dialog, and the
        // home screen is not loaded. The default of 1 loads home.
        if (167L < latestVersion) {
            val warning: String = getString(R.string.warning)
            val forceUpdate: String = getString(R.string.force_update_msg)
            val openPlayStore: String = getString(R.string.open_play_store)
            val playStoreListener = PlayStoreListener(this)
            val updateDialog = UpdateDialog.newInstance(warning, forceUpdate, openPlayStore, null)
            updateDialog.positiveClickListener = playStoreListener
            updateDialog.negativeClickListener = null
            updateDialog.isCancelable = false

            updateDialog.show(supportFragmentManager, "TAG")
        } else {
            // allowStateLoss true clears any back stack and addToBackStack false makes home the
            // root, so Back from home does not remove it.
            MainActivity.loadFragment(this, HomeFragment(), addToBackStack = false, allowStateLoss = true, tag = "new_home_screen")
        }
        // MobileAds is initialized only when ads are allowed, the user is not ad-free and this
        // instance has not done it yet; AdsInitListener receives the completion.
        if (PreferencesHelper.preferences.getBoolean("can_init_ad_module", true)) {
            if (!adModuleInitialized && !AppConfig.isAdFree()) {
                adModuleInitialized = true

                val listener = AdsInitListener(this)
                MobileAds.initialize(this, listener)
            }

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are passed on to the home fragment, which asks for the permissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        supportFragmentManager.findFragmentByTag("new_home_screen")
            ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * What the feature modules ask of the app: each module's loader keeps it under its own
     * interface (effects AdService, filters FilterHostCallbacks, double exposure PhotoEditorBilling,
     * stickers MediaEditorBridge, backgrounds RemoteConfigBridge, templates TemplateEditHost).
     */
    inner class AppHostCallbacks : AdService, FilterHostCallbacks, PhotoEditorBilling,
        MediaEditorBridge, RemoteConfigBridge, CachedState, TemplateEditHost {
        /**
         * loadData and runTask fetch and reset the auth key through DatabaseUtil, as suspending
         * calls.
         */
        override suspend fun loadData(): String? = DatabaseUtil.getAuthKey()

        override suspend fun runTask(): String? = DatabaseUtil.resetAuthKey()

        override fun isActive(): Boolean {
            // Creates the tag helper on first use
            TagPreferenceHelper.getInstance()
            // The new-user mark set in onCreate, read as true when it was never stored.
            return PreferencesHelper.preferences.getBoolean("MARK_NEW_USER", true)
        }

        override fun reset() {
            TagPreferenceHelper.getInstance()
            // Setting the session key to 0 makes the next onCreate mark the user as new and makes
            // getMode return 0.
            PreferencesHelper.preferences.edit().putInt("APP_SESSION_KEY_FOR_NEW_TAG", 0).apply()
        }

        /**
         * Stores the concatenation of key and value, at most once. hasValue checks the same
         * concatenation, so setValue("bg", "7") makes hasValue("bg", "7") true.
         */
        override fun setValue(key: String, value: String) {
            val helper = TagPreferenceHelper.getInstance()
            val tagKey = key + value
            if (!helper.items.contains(tagKey)) {
                helper.items.add(tagKey)
            }
        }

        override fun hasValue(key: String, category: String): Boolean =
            TagPreferenceHelper.getInstance().items.contains(key + category)

        /**
         * Returns the ad-free flag; isPremiumUser answers with the same value.
         */
        override fun isEnabled(): Boolean = AppConfig.isAdFree()
        /**
         * Hands modules the shared Retrofit instance from ApiClientProvider.
         */
        override fun getState(): Retrofit = ApiClientProvider.getService()

        /**
         * The purchase screen goes on the back stack, so Back returns to the calling screen.
         */
        override fun openPurchaseScreen() {
            MainActivity.loadFragment(
                this@MainActivity,
                fragment = PurchaseFragment(),
                true,
                tag = "PurchaseScreen"
            )
        }

        /**
         * Defaults to 30 without remote config. impressionThreshold and impressionPercentage both
         * return this value.
         */
        override fun getCount(): Int = (Mp3Tables.config?.getLong("IMPRESSION_SEND_INTERVAL")?.toInt() ?: 30)

        /**
         * Defaults to true without remote config; isImpressionEnabled returns the same value.
         */
        override fun isReady(): Boolean = Mp3Tables.config?.getBoolean("IMPRESSION_SEND_INTERVAL") ?: true

        override fun isImpressionEnabled(): Boolean = isReady()

        override fun impressionThreshold(): Int = getCount()

        override fun isPremiumUser(): Boolean = isEnabled()

        override fun impressionPercentage(): Int = impressionThreshold()

        /**
         * Shows the watch-ad dialog for the given thumbnail. PurchaseAdListener receives this
         * activity and the onAdSkip runnable.
         */
        override fun post(onAdSkip: Runnable, thumbUri: String, flag2: Boolean) {
            WatchAdDialogHelper.showWatchAdDialog(
                this@MainActivity,
                thumbUri,
                PurchaseAdListener(this@MainActivity, onAdSkip),
                flag2
            )
        }

        /**
         * Returns the raw session key that onCreate and reset also use.
         */
        override fun getMode(): Int {
            TagPreferenceHelper.getInstance()
            return PreferencesHelper.preferences.getInt("APP_SESSION_KEY_FOR_NEW_TAG", 0)
        }

        /**
         * Opens the gallery fragment in picker mode. GalleryDataSource carries the result and
         * dismiss callbacks. stop() removes the fragment by the same "IMAGE_PICKER_TAG".
         */
        override fun observe(
            onResult: (String, String) -> Unit, onDismiss: () -> Unit) {
            val f = BaseFragment()

            f.dataSource = GalleryDataSource(onResult, onDismiss, false)
            f.isPickerMode = true
            MainActivity.loadFragment(
                this@MainActivity,
                f,
                tag = "IMAGE_PICKER_TAG"
            )
            AnalyticsHelper.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
        }

        /**
         * A stored preference wins, with the remote value as its default, and a result of 0 falls
         * back to 1. Example: no stored value and a remote 5 give 5; a stored 0 and a remote 0
         * give 1; a missing config makes the first lookup throw and gives 1.
         */
        override fun getDuration(key: String): Long {
            var storedDuration: Long
            try {
                val durationDefault = Mp3Tables.config!!.getLong(key)
                storedDuration = PreferencesHelper.preferences.getLong(key, durationDefault)
            } catch (exception: Exception) {
                return 1L
            }
            if (storedDuration == 0L) {
                try {
                    storedDuration = Mp3Tables.config!!.getLong(key)
                } catch (exception: Exception) {
                    return storedDuration
                }
            }
            return if (storedDuration != 0L) storedDuration else 1L
        }

        override suspend fun download(
            url: String,
            path: String,
            key: String,
            onComplete: (String) -> Unit,
            onFailed: (String) -> Unit,
            onProgress: (Int) -> Unit
        ) {
            // The URL is passed through Decryptor first. Only a non-null result starts
            // AppConfig.downloadFile, which saves to path with the key handed to the callbacks.
            val decryptedUrl = Decryptor.decrypt(url)
            if (decryptedUrl != null) {
                AppConfig.downloadFile(
                    key,
                    decryptedUrl,
                    path,
                    onComplete,
                    onFailed,
                    onProgress
                )
            } else {
                // If decoding yields nothing, the failure listener is still called, so the caller
                // always gets an outcome.
                onFailed.invoke(key)
            }
        }

        /**
         * Closes the picker opened by observe.
         */
        override fun stop() {
            MainActivity.removeFragmentByTag(this@MainActivity, "IMAGE_PICKER_TAG")
        }

    }

}
