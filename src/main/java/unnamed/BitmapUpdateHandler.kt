package unnamed

import android.graphics.Bitmap

class BitmapUpdateHandler(
    private val fragment: AddImageFragment
) : ArityFunction<Unit>(1), Function1<Bitmap?, Unit> {
    override operator fun invoke(bitmap: Bitmap?) {
        val binding = fragment.binding

        binding.O.j(bitmap)
        // b2 is applied only when non-null, and only after the bitmap.
        val b2 = fragment.viewModel.i.d()
        if (b2 != null) {
            binding.O.g(b2)
        }
        // l is cleared even when bitmap is null.
        fragment.viewModel.l.k(false)
    }
}
