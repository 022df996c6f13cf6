package unnamed

import android.graphics.Bitmap

class BitmapUpdateHandler(
    private val fragment: AddImageFragment
) : (Bitmap?) -> Unit {
    override operator fun invoke(bitmap: Bitmap?) {
        val binding = fragment.binding

        binding.O.j(bitmap)
        // b2 is applied only when non-null, and only after the bitmap.
        val b2 = fragment.viewModel.i.value
        if (b2 != null) {
            binding.O.notifyItemChanged(b2)
        }
        // l is cleared even when bitmap is null.
        fragment.viewModel.l.setValue(false)
    }
}
