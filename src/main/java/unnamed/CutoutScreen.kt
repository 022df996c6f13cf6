package unnamed

import android.graphics.Bitmap

interface CutoutScreen {
    fun getSelectedShape(): CutoutShapesResult
    fun saveImage(bitmap:Bitmap, imageName:String, fileName:String)
    fun isCutoutReady():Boolean
    fun reset()
    fun setCallback(cutoutBGCallback: EditorContext)
    /**
     * Unlike setCallback, this one accepts null.
     */
    fun setPremiumCallback(premiumCallback: EditorContext?)
    fun showLoading()
    fun showEmptyState()
    fun hideLoading()
}
