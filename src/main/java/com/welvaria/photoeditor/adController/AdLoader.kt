package com.welvaria.photoeditor.adController

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.welvaria.photoeditor.R
import unnamed.AppConfig

/**
 * The save screen's (and the editor's) ad: a medium-rectangle banner placed in container for users
 * who see ads.
 * The container hides when no ad comes; destroy removes the banner.
 */
class AdLoader(
    private val context: Context?,
    private val container: ViewGroup,
    private val activity: Activity
) {
    private var adView: AdView? = null

    /**
     * The editor's banner: the activity is the context's, and the banner is destroyed with the
     * lifecycle it is bound to.
     */
    constructor(context: Context, container: ViewGroup, lifecycle: Lifecycle) :
        this(context, container, context as Activity) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroy()
        })
    }

    fun load() {
        val ctx = context ?: return
        if (activity.isFinishing || !AppConfig.isAdEnabled()) {
            container.visibility = View.GONE
            return
        }
        val view = AdView(ctx).apply {
            setAdSize(AdSize.MEDIUM_RECTANGLE)
            adUnitId = ctx.getString(R.string.banner_ad_unit_id)
            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.visibility = View.GONE
                }
            }
        }
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }

    fun destroy() {
        adView?.destroy()
        adView = null
        container.removeAllViews()
    }
}
