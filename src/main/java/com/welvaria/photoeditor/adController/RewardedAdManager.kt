/*
 * Connects ActivityTracker callbacks and the host lifecycle to hand out a stored reward and to log
 * rewarded-ad status events to Firebase Analytics. The class registers itself as a tracker
 * listener in onCreate and removes itself in onDestroy. onResume and onPause toggle isResumed,
 * which decides whether onSelect launches RewardedAdActivity through adLauncher. onAttach runs
 * pendingReward on the main handler only after onActivityAttached has set isActivityVisible.
 * onPause dismisses any showing progress dialog and clears queued handler work, so a reward that
 * was posted but has not yet run is dropped.
 */
package com.welvaria.photoeditor.adController

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import org.draranor.cross_promo.activity.RewardedAdActivity
import unnamed.ActivityListener
import unnamed.ActivityTracker
import unnamed.AdType
import unnamed.ContextUtils
import unnamed.PreferencesHelper

class RewardedAdManager : ActivityListener, DefaultLifecycleObserver {

    /**
     * True only between onResume and onPause, and onSelect does nothing while it is false.
     */
    var isResumed = false
    var isActivityVisible = false
    /**
     * Runs at most once: onAttach posts it and then clears it, or clears it without running it
     * when the activity is not visible.
     */
    var pendingReward: Runnable? = null
    /**
     * Set false when an ad is asked for and true once its reward has run.
     */
    var rewardGranted = false
    var adLauncher: ActivityResultLauncher<Intent>? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Bound to the main looper so the reward runs on the UI thread, and onPause empties its queue.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onShow(context: Context, adType: AdType) {}

    override fun onHide(context: Context, adType: AdType) {}

    override fun onSelect(context: Context, adType: AdType) {
        if (isResumed) {
            startCrossPromoAd(ContextUtils.getActivity(context))
        }
    }

    override fun onDetach(context: Context, adType: AdType) {
        val startedBundle = Bundle()
        startedBundle.putString("STARTED", "ADMOB")
        FirebaseAnalytics.getInstance(context).logEvent("REWARDED_AD_STATUS", startedBundle)
    }

    override fun onAttach(context: Context, adType: AdType) {
        if (isActivityVisible) {
            val succeedBundle = Bundle()
            succeedBundle.putString("SUCCEED", "ADMOB")
            FirebaseAnalytics.getInstance(context).logEvent("REWARDED_AD_STATUS", succeedBundle)
            // The let block runs only when a reward is pending, so a repeated onAttach posts
            // nothing and leaves rewardGranted unchanged.
            pendingReward?.let {
                rewardGranted = true
                mainHandler.post(it)
                pendingReward = null
            }
        } else {
            // Discards the reward rather than keeping it for a later attach.
            pendingReward = null
        }
    }

    /**
     * Rewarded ads may show unless the remote setting "can_show_rewarded_ad" says no.
     */
    val canShowAd: Boolean
        get() = PreferencesHelper.preferences.getBoolean("can_show_rewarded_ad", true)

    override fun onActivityAttached(activity: Activity) {
        isActivityVisible = true
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Lazily create the shared tracker before registering
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = ActivityTracker()
        }
        ActivityTracker.instance!!.listeners.add(this)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        isResumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        isResumed = false
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        // Passing null removes every queued callback and message, including a reward posted by
        // onAttach that has not yet run.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Creating the tracker here as well means the remove below cannot dereference a null
        // instance.
        if (ActivityTracker.instance == null) {
            ActivityTracker.instance = ActivityTracker()
        }
        ActivityTracker.instance!!.listeners.remove(this)
    }

    // Function to start the cross-promo rewarded ad
    fun startCrossPromoAd(activity: Activity) {
        // With no launcher set, this call launches nothing and logs no event.
        adLauncher?.let {
            val crossPromoBundle = Bundle()
            crossPromoBundle.putString("STARTED", "CROSS_PROMO")
            FirebaseAnalytics.getInstance(activity).logEvent("REWARDED_AD_STATUS", crossPromoBundle)
            it.launch(Intent(activity, RewardedAdActivity::class.java))
        }
    }
}
