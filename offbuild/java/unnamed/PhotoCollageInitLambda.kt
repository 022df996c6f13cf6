/*
 * Loads a bitmap for each selected uri into fragment.originalBitmaps. While the fragment is
 * attached, it caches copies resized to the collage's larger side. After a one-second pause it
 * sets up the collage views on the main dispatcher: listeners, canvas sizes, a fade animation,
 * images and the tools panel. It ends by swapping the loading view for the content. Every fragment
 * use checks its state first, because the fragment can detach during the loading or the pause.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.welvaria.photoeditor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun initPhotoCollage(fragment: FragmentHost) {
    val selectedUris = FragmentHost.selectedUris
    // Clears bitmaps left from an earlier run before the new ones are assigned.
    if (fragment.originalBitmaps.size != 0) fragment.originalBitmaps.clear()
    val context = fragment.context
    var list: ArrayList<Bitmap>? = null
    if (context != null) {
        list = ArrayList()
        for (uri in selectedUris) {
            val loadBitmapFromUri = BitmapUtils.loadBitmapFromUri(context, uri)
            // Uris that fail to load are skipped, so the list can be shorter than selectedUris.
            if (loadBitmapFromUri != null) list.add(loadBitmapFromUri)
        }
        Log.d("CollageViewTag", "getBitMapListFromUriList: " + list.size)
    }
    // The list is null only without a context, in which case there is nothing to set up.
    fragment.originalBitmaps = list ?: return
    // Work on the binding happens only while the fragment is attached and not being removed.
    if (!fragment.detached && !fragment.removing && fragment.isAdded()) {
        val v0 = fragment.binding as PhotoCollageBinding
        // The larger side becomes the resize target; a 1080 by 720 collage gives 1080.
        fragment.collageMaxSize = Math.max(
            v0.collageView.clWidth.toInt(),
            v0.collageView.clHeight.toInt()
        )
        var count = 0
        for (bitmap in list) {
            // Cache keys start at "1", so the third bitmap is stored under "3".
            count++
            try {
                fragment.imageCache
                    ?.put(
                        java.lang.String.valueOf(count),
                        BitmapUtils.resizeBitmap(bitmap, fragment.collageMaxSize)
                    )
            } catch (unused: Exception) {
                // The first failure stops caching for the remaining bitmaps.
                break
            }
        }
    }

    delay(1000)

    val defaultSpec = DefaultConfig2.defaultSpec
    ShapeMath.createScope(MainDispatcherLoader.mainDispatcher).launch {
        // Checked again, because the fragment may have detached during the delay.
        if (!fragment.detached && !fragment.removing && fragment.isAdded()) {
            var views = fragment.binding as PhotoCollageBinding

            views.collageView.setListener(fragment)
            views.textStickerView.setListener(fragment.textStickerCallback)

            // All three overlay views get the collage's measured size, in the same argument order.
            views.stickerView.setCanvasSize(views.collageView.measuredHeight, views.collageView.measuredWidth)
            views.textStickerView.setCanvasSize(views.collageView.measuredHeight, views.collageView.measuredWidth)
            views.frameView.setCanvasSize(views.collageView.measuredHeight, views.collageView.measuredWidth)

            views.collageView.addOnLayoutChangeListener(PreviewLayoutListener(fragment))

            views.collageView.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.context,
                    R.anim.fade_anim
                )
            )
            FragmentHost.updateCollageImages(fragment)
            val layoutFragment = CollageToolsFragment()
            // The tools panel opens with imageCount as its selected layout.
            layoutFragment.selectedLayout = fragment.imageCount
            layoutFragment.containerListener = fragment

            fragment.replaceFragment(
                R.id.fcCollageOptions,
                layoutFragment,
                "CollageToolsFragment"
            )


            // The loading view is hidden only after the images and tools panel are in place.
            views.loadingView.setVisibility(View.GONE)
            views.contentView.setVisibility(View.VISIBLE)
        }
    }
}
