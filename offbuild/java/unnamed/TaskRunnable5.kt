package unnamed

import android.graphics.RectF

import com.welvaria.photoeditor.MainActivity

class TaskRunnable5(@JvmField val type: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        // type selects the action, and target must have the matching class or the cast throws.
        when (type) {
            0 -> {
                TargetChecks.verify(target)
                // The owner captured for this task is always null, so this branch always fails.
                Intrinsics.checkNotNullParameter(null, "this\$0")
                throw NullPointerException()
            }
            1 -> {
                (target as VisibleTimeTracker).update()
            }
            2 -> {
                (target as ImagePickerController).also {
                    (it.activity as MainActivity).openImagePicker()
                }
            }
            3 -> {
                (target as CropFragment).also {
                    if (it.isViewCreated()) {
                        val width = (it.binding!! as CropFragmentBinding).contentLayout.width.toFloat()
                        val height = (it.binding!! as CropFragmentBinding).contentLayout.height.toFloat()
                        // The crop rect covers the whole content layout.
                        it.cropRect = RectF(0.0f, 0.0f, width, height)
                        val binding = it.binding!! as CropFragmentBinding
                        binding.cropOverlay.setCropRect(it.cropRect, -1.0f)
                    }
                }
            }
            else -> {
                val pool = target as t73
                while (true) {
                    val waitNanos: Long = pool.cleanup(System.nanoTime())
                    if (waitNanos == -1L) return
                    // A zero wait calls cleanup again at once.
                    if (waitNanos > 0L) {
                        val waitMillis = waitNanos / 1000000L
                        // wait takes milliseconds plus extra nanoseconds. Example: 2,500,000 ns is
                        // 2 ms plus 500,000 ns.
                        val residual = waitNanos - 1000000L * waitMillis
                        synchronized(pool) {
                            try {
                                (pool as java.lang.Object).wait(waitMillis, residual.toInt())
                            } catch (ignored: InterruptedException) {
                            }
                        }
                    }
                }
            }
        }
    }
}
