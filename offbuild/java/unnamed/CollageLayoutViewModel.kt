/*
 * Holds the option list a collage tool bar shows and swaps it by mode. optionsLiveData starts with
 * the default options from ResultChecks and listens to three Boolean mode sources. A true edit
 * mode restores the defaults. A true layer mode puts in four placement options (left, right, top,
 * bottom). A true rotation mode puts in rotate, zoom in and zoom out. A false value from any
 * source leaves the current list untouched, so the source that last turned true decides what
 * shows.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.welvaria.photoeditor.R

class CollageLayoutViewModel : ViewModel() {

    private val pendingState = ResultChecks()
    private val layoutProvider = LayoutOptionsProvider(0)

    private val rotationProvider = RotationOptionsProvider()

    /**
     * Setting any of these three to true picks the option list; turning one on does not turn the
     * others off.
     */
    val editModes = MutableLiveData<Boolean>()
    val layerModes = MutableLiveData<Boolean>()
    val rotationModes = MutableLiveData<Boolean>()

    val optionsLiveData = MediatorValue<ArrayList<ImageToolsModel>>().apply {

        // Seeded with the defaults, so a list is present before any mode flag is set.
        value = pendingState.defaultOptions()
        addSource(editModes) {
            if (it) value = pendingState.defaultOptions()
        }

        addSource(layerModes) { isActive ->
            if (isActive) {
                // A new list is built on each true value; all four placement options share one
                // icon and differ only by label and CollageAction.
                value = ArrayList<ImageToolsModel>().apply {
                    add(
                        ImageToolsModel(
                            mId = 1,
                            "Left",
                            R.drawable.ic_collage_layout_1_1,
                            CollageAction.LEFT
                        ))
                    add(
                        ImageToolsModel(
                            mId = 2,
                            "Right",
                            R.drawable.ic_collage_layout_1_1,
                            CollageAction.RIGHT
                        ))
                    add(
                        ImageToolsModel(
                            mId = 3,
                            "Top",
                            R.drawable.ic_collage_layout_1_1,
                            CollageAction.TOP
                        ))
                    add(
                        ImageToolsModel(
                            mId = 4,
                            "Bottom",
                            R.drawable.ic_collage_layout_1_1,
                            CollageAction.BOTTOM
                        ))
                }
            }
        }

        addSource(rotationModes) { isActive ->
            if (isActive) {
                // Ids restart at 1 here, as in the placement list, so the CollageAction, not mId,
                // is what tells a rotation option from a placement one.
                value = ArrayList<ImageToolsModel>().apply {
                    add(
                        ImageToolsModel(
                            mId = 1,
                            "Rotate-90",
                            R.drawable.ic_collage_layout_1_1,
                            CollageAction.ROTATE_90
                        ))
                    add(ImageToolsModel(
                        mId = 2,
                        "Zoom In",
                        R.drawable.ic_collage_layout_1_1,
                        CollageAction.ZOOM_IN
                    ))
                    add(ImageToolsModel(
                        mId = 3,
                        "Zoom Out",
                        R.drawable.ic_collage_layout_1_1,
                        CollageAction.ZOOM_OUT
                    ))
                }
            }
        }
    }

}
