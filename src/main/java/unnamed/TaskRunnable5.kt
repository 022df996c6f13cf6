/*
 * Runnable whose type picks one action on target: 1 updates a VisibleTimeTracker, 2 opens the
 * image picker through the controller's hosting activity, and any other value resets a
 * CropFragment's crop rectangle to its image container's full size.
 */
package unnamed

import android.graphics.RectF

import com.welvaria.photoeditor.MainActivity

class TaskRunnable5(@JvmField val type: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        // Each branch casts target, so a target that does not match its type throws
        // ClassCastException.
        when (type) {
            1 -> {
                (target as VisibleTimeTracker).update()
            }
            2 -> {
                (target as ImagePickerController).also {
                    (it.activity as MainActivity).openImagePicker()
                }
            }
            // kind 3; any other kind also lands here.
            else -> {
                (target as CropFragment).also {
                    // Nothing happens until the binding is ready, because the container size is
                    // read through it.
                    if (it.isBindingReady) {
                        val width = (it.binding!! as FragmentCropBinding).imageContainer.width.toFloat()
                        val height = (it.binding!! as FragmentCropBinding).imageContainer.height.toFloat()
                        // The full-container rectangle is stored on the fragment as cropRect
                        // before it is handed to the crop view.
                        it.cropRect = RectF(0.0f, 0.0f, width, height)
                        val binding = it.binding!! as FragmentCropBinding
                        binding.cropView.setCropRect(it.cropRect, -1.0f)
                    }
                }
            }
        }
    }
}
