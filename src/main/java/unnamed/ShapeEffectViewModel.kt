package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData

/**
 * Holds the shape effect screen state as LiveData, so observers see every change.
 */
class ShapeEffectViewModel : BaseViewModel2(){
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    val isSaving:MutableLiveData<Boolean> = MutableLiveData(false)
    val isCancelled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Index fields start at -1, before any item is picked. Shapes themselves use a 1-based
     * shapeIndex.
     */
    val selectedShapeIndex: MutableLiveData<Int> = MutableLiveData(-1)
    /**
     * Progress starts at -1 and percentage at "0%", so these read as not started.
     */
    val progress = MutableLiveData(-1)
    val selectedPosition: MutableLiveData<Int> = MutableLiveData(-1)
    val previewBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val resultBitmap: MutableLiveData<Bitmap> = MutableLiveData()
    val isApplied: MutableLiveData<Boolean> = MutableLiveData(false)
    val isReady: MutableLiveData<Boolean> = MutableLiveData(false)
    val editMode: MutableLiveData<Boolean> = MutableLiveData(false)
    val displayPhoto: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Fixed English default text, shown until it is replaced.
     */
    val resourcesLoadingText: MutableLiveData<String> = MutableLiveData("Downloading Resources...")
    val maskBitmap = MutableLiveData<Bitmap>()
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val bitmapPair: MutableLiveData<Pair<Bitmap, Bitmap>> = MutableLiveData()
    /**
     * Both colors stay empty strings until a pair is chosen.
     */
    var colorPair: Pair<String, String> = Pair("", "")

    /**
     * 22 built-in shapes. Each shapeIndex matches its folder, e.g. 5 pairs shape/5/inner.webp with
     * shape/5/outer.webp. Only the first shape starts active.
     */
    val shapes: MutableLiveData<List<SplashShapeModel>> = MutableLiveData<List<SplashShapeModel>>(
        arrayListOf(
            SplashShapeModel(
                innerShape = "shape/1/inner.webp",
                shapeIndex = 1,
                outerShape = "shape/1/outer.webp",
                active = true
            ),
            SplashShapeModel(
                innerShape = "shape/2/inner.webp",
                shapeIndex = 2,
                outerShape = "shape/2/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/3/inner.webp",
                shapeIndex = 3,
                outerShape = "shape/3/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/4/inner.webp",
                shapeIndex = 4,
                outerShape = "shape/4/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/5/inner.webp",
                shapeIndex = 5,
                outerShape = "shape/5/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/6/inner.webp",
                shapeIndex = 6,
                outerShape = "shape/6/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/7/inner.webp",
                shapeIndex = 7,
                outerShape = "shape/7/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/8/inner.webp",
                shapeIndex = 8,
                outerShape = "shape/8/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/9/inner.webp",
                shapeIndex = 9,
                outerShape = "shape/9/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/10/inner.webp",
                shapeIndex = 10,
                outerShape = "shape/10/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/11/inner.webp",
                shapeIndex = 11,
                outerShape = "shape/11/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/12/inner.webp",
                shapeIndex = 12,
                outerShape = "shape/12/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/13/inner.webp",
                shapeIndex = 13,
                outerShape = "shape/13/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/14/inner.webp",
                shapeIndex = 14,
                outerShape = "shape/14/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/15/inner.webp",
                shapeIndex = 15,
                outerShape = "shape/15/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/16/inner.webp",
                shapeIndex = 16,
                outerShape = "shape/16/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/17/inner.webp",
                shapeIndex = 17,
                outerShape = "shape/17/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/18/inner.webp",
                shapeIndex = 18,
                outerShape = "shape/18/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/19/inner.webp",
                shapeIndex = 19,
                outerShape = "shape/19/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/20/inner.webp",
                shapeIndex = 20,
                outerShape = "shape/20/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/21/inner.webp",
                shapeIndex = 21,
                outerShape = "shape/21/outer.webp",
                active = false
            ),
            SplashShapeModel(
                innerShape = "shape/22/inner.webp",
                shapeIndex = 22,
                outerShape = "shape/22/outer.webp",
                active = false
            )
        )
    )
    /**
     * One color model per ColorHex entry in enum order, with ids starting at 1. For example, the
     * third entry gets id 3.
     */
    val blendModes: MutableLiveData<List<EffectColorModel>> = MutableLiveData<List<EffectColorModel>>(
        ColorHex.entries.mapIndexed { index, item ->
            EffectColorModel(index + 1 , ColorHex.hexOf(item))
        }
    )

    val isActionPerformed = MutableLiveData<Boolean>(false)
    val percentage = MutableLiveData("0%")
    var statusText = ""

    /**
     * Marks as active every item whose modelId equals the selected one and clears the rest, so a
     * duplicate id makes several items active. A null list returns with no change.
     */
    fun selectItem(
        selectedItem : EffectColorModel
    ){
        val list = blendModes.value ?: return
        list.forEach {
            it.active = (selectedItem.modelId == it.modelId)
        }
        // The same list, with its items changed in place, is posted again rather than a new copy.
        // Several posts before delivery reach observers only once.
        blendModes.postValue(list)
    }
}
