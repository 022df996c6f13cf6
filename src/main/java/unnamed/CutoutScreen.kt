/*
 * Contract for a cutout screen that saves bitmaps, reports readiness, resets, accepts activity
 * callbacks and toggles loading.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap

interface CutoutScreen {
    fun saveImage(bitmap:Bitmap, imageName:String, fileName:String)
    fun isCutoutReady():Boolean
    fun reset()
    fun setCallback(cutoutBGCallback: Activity)
    fun setPremiumCallback(premiumCallback: Activity?)
    fun showLoading()
    fun hideLoading()
}
