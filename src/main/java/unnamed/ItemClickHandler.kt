/*
 * Handles a tap on a splash shape: it switches the splash view into shape mode and starts applying
 * the tapped shape. It then marks only that shape active in the view model's shapes list.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.launch

class ItemClickHandler(val fragment: SplashEffectFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        // This cast throws if the adapter passes any other ImageOptions type.
        val shape = item as SplashShapeModel
        fragment.binding!!.splashView.setShapeMode(true)
        val viewModel = fragment.getViewModel()
        val setShape = SetSplashShapeCoroutine(fragment.requireContext(), shape, viewModel)
        // The shape bitmaps load off the main thread; the result is ignored.
        ShapeMath.createScope().launch {
            ioThenMain({ setShape() }) { IgnoreResultFunction3(Unit) }
        }
        val shapesViewModel = fragment.getViewModel()

        val shapes = shapesViewModel.shapes
        val list = shapes.getValue()
        if (list != null) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val other = iterator.next()
                other.active = other.shapeId == shape.shapeId
            }
            // The same list instance was changed in place, so it is set again to publish the
            // change.
            shapes.setValue(list)
        }
    }
}
