/*
 * Reuses a cached, unrecycled original mask by posting it to maskBitmap with isReady cleared;
 * otherwise it launches detectMask in a new main-thread coroutine scope. Both paths reset isFailed
 * first.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun BlurEffectViewModel.checkAndDetectMask(context: Context) {
    val cachedMask = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")
    if (cachedMask != null && !cachedMask.isRecycled) {
        isFailed.postValue(false)
        isReady.postValue(false)
        maskBitmap.postValue(cachedMask)
    } else {
        isFailed.postValue(false)
        MainScope().launch {
            detectMask()
        }
    }
}
