package unnamed

import android.content.Context

fun SplashEffectViewModel.checkAndDetectMask(context: Context) {
    val cached = BitmapCache.getBitmap(BitmapCache.maskPrefix + "_ORIGINAL")
    // A recycled cached bitmap cannot be drawn, so it is treated as missing.
    if (cached == null || cached.isRecycled) {
        isReady.value = false
        launch(createScope()) {
            io(DetectMaskCoroutine(this@checkAndDetectMask))
        }
    } else {
        isReady.value = false
        isApplied.value = false
        maskBitmap.value = cached
    }
}
