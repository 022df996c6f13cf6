package org.draranor.cross_promo.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The cross-promo rewarded ad, the fallback when no network ad can be shown: a plain promotion
 * that runs for AD_DURATION_MS. Closed after it ran, it answers RESULT_OK (the reward is earned);
 * closed before, RESULT_CANCELED.
 */
class RewardedAdActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private var finishedRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = TextView(this).apply {
            text = "Sponsored"
            textSize = 24f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        val close = Button(this).apply {
            text = "Close"
            isEnabled = false
            setOnClickListener { close() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.DKGRAY)
            addView(message)
            addView(close)
        })
        handler.postDelayed({
            finishedRunning = true
            close.isEnabled = true
        }, AD_DURATION_MS)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        setResult(if (finishedRunning) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val AD_DURATION_MS = 5000L
    }
}
