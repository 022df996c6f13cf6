package org.draranor.cross_promo.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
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

    private var finishedRunning = false

    /** The promotion's countdown; the close branch of ClickHandler3 (kind 11 and up) cancels it. */
    var countDownTimer: CountDownTimer? = null

    /** Closing earns the reward only once the promotion ran its time. */
    val closeAllowed: Boolean
        get() = finishedRunning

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
        countDownTimer = object : CountDownTimer(AD_DURATION_MS, AD_DURATION_MS) {
            // One tick at the start and none before the end: only the end matters.
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                finishedRunning = true
                close.isEnabled = true
            }
        }.start()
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
        countDownTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val AD_DURATION_MS = 5000L
    }
}
