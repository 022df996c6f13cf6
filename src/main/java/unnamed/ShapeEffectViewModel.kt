/*
 * Holds the UI state of the shape effect screen as LiveData: status flags, progress text, working
 * bitmaps, the chosen shape and tool, and two catalogs that the screen picks from. The shape
 * catalog is a fixed set of entries whose image paths follow shape/<id>/, and the color catalog is
 * built once from ColorHex. selectItem, the only method, switches which color entry is active by
 * changing the entries in place and posting the list again.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

class ShapeEffectViewModel : ViewModel(){
    /**
     * isLoading, isSaving and isCancelled start false, while isVisible starts true; each of these
     * starting values is set when the view model is constructed.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val isSaving:MutableLiveData<Boolean> = MutableLiveData(false)
    val isCancelled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts at -1, which lies outside any list index; progress, selectedPosition and
     * selectedOptionId start at the same -1.
     */
    val selectedShapeIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val progress = MutableLiveData(-1)
    val selectedPosition: MutableLiveData<Int> = MutableLiveData(-1)
    /** The mask tool chosen: the id of the brush or the eraser button. */
    val selectedOptionId: MutableLiveData<Int> = MutableLiveData(-1)
    /**
     * previewBitmap, resultBitmap and maskBitmap start with no value, so observers receive nothing
     * until a bitmap is posted.
     */
    val previewBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val resultBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val isApplied: MutableLiveData<Boolean> = MutableLiveData(false)
    val isReady: MutableLiveData<Boolean> = MutableLiveData(false)
    val editMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val displayPhoto: MutableLiveData<Boolean> = MutableLiveData(false)
    val resourcesLoadingText: MutableLiveData<String> = MutableLiveData("Downloading Resources...")
    val maskBitmap = MutableLiveData<Bitmap>()
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Either bitmap in the pair may be null, and the pair itself is unset until the first post.
     */
    val bitmapPair: MutableLiveData<Pair<Bitmap?, Bitmap?>> = MutableLiveData()
    /**
     * Unlike the LiveData fields, this is a plain var, so nothing observing the screen is told
     * when it changes.
     */
    var colorPair: Pair<String, String> = Pair("", "")

    /**
     * Twenty-two shapes with ids 1 to 22, each with an inner and an outer image under shape/<id>/,
     * so id 7 reads shape/7/inner.webp; only shape 1 starts active.
     */
    val shapes: MutableLiveData<List<SplashShapeModel>> = MutableLiveData<List<SplashShapeModel>>(
        arrayListOf(
            SplashShapeModel(
                shapeInnerPath = "shape/1/inner.webp",
                shapeId = 1,
                shapeOuterPath = "shape/1/outer.webp",
                active = true
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/2/inner.webp",
                shapeId = 2,
                shapeOuterPath = "shape/2/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/3/inner.webp",
                shapeId = 3,
                shapeOuterPath = "shape/3/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/4/inner.webp",
                shapeId = 4,
                shapeOuterPath = "shape/4/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/5/inner.webp",
                shapeId = 5,
                shapeOuterPath = "shape/5/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/6/inner.webp",
                shapeId = 6,
                shapeOuterPath = "shape/6/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/7/inner.webp",
                shapeId = 7,
                shapeOuterPath = "shape/7/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/8/inner.webp",
                shapeId = 8,
                shapeOuterPath = "shape/8/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/9/inner.webp",
                shapeId = 9,
                shapeOuterPath = "shape/9/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/10/inner.webp",
                shapeId = 10,
                shapeOuterPath = "shape/10/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/11/inner.webp",
                shapeId = 11,
                shapeOuterPath = "shape/11/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/12/inner.webp",
                shapeId = 12,
                shapeOuterPath = "shape/12/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/13/inner.webp",
                shapeId = 13,
                shapeOuterPath = "shape/13/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/14/inner.webp",
                shapeId = 14,
                shapeOuterPath = "shape/14/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/15/inner.webp",
                shapeId = 15,
                shapeOuterPath = "shape/15/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/16/inner.webp",
                shapeId = 16,
                shapeOuterPath = "shape/16/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/17/inner.webp",
                shapeId = 17,
                shapeOuterPath = "shape/17/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/18/inner.webp",
                shapeId = 18,
                shapeOuterPath = "shape/18/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/19/inner.webp",
                shapeId = 19,
                shapeOuterPath = "shape/19/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/20/inner.webp",
                shapeId = 20,
                shapeOuterPath = "shape/20/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/21/inner.webp",
                shapeId = 21,
                shapeOuterPath = "shape/21/outer.webp",
                active = false
            ),
            SplashShapeModel(
                shapeInnerPath = "shape/22/inner.webp",
                shapeId = 22,
                shapeOuterPath = "shape/22/outer.webp",
                active = false
            )
        )
    )
    /**
     * One entry for each value that ColorHex._values() returns, in that order, with ids starting
     * at 1: the third value gets modelId 3.
     */
    val blendModes: MutableLiveData<List<EffectColorModel>> = MutableLiveData<List<EffectColorModel>>(
        ColorHex._values().toList().mapIndexed { index, item ->
            EffectColorModel(index + 1 , ColorHex.getValue(item))
        }
    )

    /**
     * percentage is display text such as "0%", kept apart from the numeric progress field.
     */
    val isActionPerformed = MutableLiveData<Boolean>(false)
    val percentage = MutableLiveData("0%")
    /**
     * A plain var like colorPair, so changes to it are not observed.
     */
    var statusText = ""

    /**
     * Makes active only the entries whose modelId equals the selected one and clears all the
     * others; with ids 1 to 5, choosing 3 leaves only the third entry active. If the list is
     * unset, it returns without doing anything.
     */
    fun selectItem(
        selectedItem : EffectColorModel
    ){
        val list = blendModes.value ?: return
        // Entries are changed in place; posting the same list again still notifies observers,
        // because LiveData does not compare old and new values.
        list.forEach {
            it.active = (selectedItem.modelId == it.modelId)
        }
        // postValue lets this run from any thread; observers get the update later, on the main
        // thread.
        blendModes.postValue(list)
    }
}
