/*
 * Turns one LiveData observer class into many screen-specific ones: the tag given at construction
 * picks a branch in onChanged, and that branch casts the held module to the screen it expects.
 * Most branches take the observed value, cast it to the type that screen's LiveData carries and
 * push it into that screen's binding, adapter or view model. Tags 5 and 6 ignore the value and run
 * screen setup instead. Tags outside 0 to 7 treat the held module as a function and pass the value
 * to it. The helper properties at the end give the branches the names they use for binding
 * members.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.jaygoo.widget.RangeSeekBar
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.drawViews.CustomPaintView

/**
 * The tag and module must agree, because each branch casts changeModule to one fixed fragment
 * type. For example, tag 3 needs a MotionEffectFragment.
 */
class LiveDataObserver(private val tag: Int, private val changeModule: Any): Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(tag) {
            0 -> {
                changeModule as DrawFragment
                (t as DrawModel?)?.let { model ->
                    val binding = changeModule.binding as FragmentDrawBinding
                    val paintView = binding.paintView
                    paintView.setDrawMode(EffectType.BRUSH_BITMAP)
                    // Frames are read from the brush folder as files named 1, 2, ... numOfImg. The
                    // path passes through AppUtils.resolveImagePath before it is decoded.
                    paintView.brushPath = "${RectUtil.filesPath}/${model.location}"
                    val bitmaps = paintView.brushBitmaps
                    // release the frames of the previous brush before loading the new ones
                    for (bitmap in bitmaps) bitmap?.recycle()
                    bitmaps.clear()
                    // With numOfImg 0 the range is empty, so the list stays empty and stampCount
                    // becomes 0.
                    for (i in 1..model.numOfImg) {
                        bitmaps.add(BitmapFactory.decodeFile(AppUtils.resolveImagePath("${paintView.brushPath}/$i")))
                    }
                    // The count includes null entries, because BitmapFactory.decodeFile returns
                    // null for a file it cannot decode.
                    paintView.stampCount = bitmaps.size
                    paintView.stampIndex = 0
                    // This second call overrides the BRUSH_BITMAP mode set before the frames
                    // loaded, so the mode that stays is model.type.
                    binding.paintView.setDrawMode(model.type)
                    binding.paintView.setWidth(model.defaultStrokeSize)
                    binding.paintView.setSpacing(model.spacing)
                    // Any exception from the sliders is caught here. The pro category, the loading
                    // flag, the fresh BrushModifications and the pro flag below are still set.
                    try {
                        binding.sizeSeekBar.setRange(model.minStrokeSize, model.maxStrokeSize)
                        binding.sizeSeekBar.setProgress(model.defaultStrokeSize)
                        binding.opacitySeekBar.setRange(3f, 255f)
                        // A non-positive opacity shows the slider full at 255. For example, 0f
                        // shows 255 and 120f shows 120.
                        binding.opacitySeekBar.setProgress(if (model.opacity > 0f) model.opacity else 255f)
                        binding.paintView.setOpacity(model.opacity.toInt())
                    } catch (e: Exception) {
                    }
                    if (model.isPro) changeModule.category = model.thumbnail.orEmpty()
                    // This uses value, not postValue, because LiveData delivers observer callbacks
                    // on the main thread.
                    changeModule.getViewModel().isLoading.value = false
                    changeModule.brushSettings = BrushModifications()
                    binding.paintView.setPro(if (model.isPro) 1 else 0)
                }

            }
            1 -> {
                changeModule as EditToolsFragment
                val items = t as List<*>?
                Log.d("EDIT_TOOLS_FRAG", "initLiveDataObserver: $items")
                // A null list leaves the adapter's current items in place.
                if (items != null) {
                    (changeModule.binding?.optionRecyclerView?.adapter as RecyclerImpressionAdapter<ImpressionModel>).setItems(items as List<ImpressionModel>)
                }
            }
            // The chosen BlendModel's own index marks which row is active. The adapter then
            // redraws the whole list.
            2 -> {
                (changeModule as DoubleExposureFragment)
                (changeModule.binding as DoubleExposureBinding).run {
                    (optionRecyclerView.adapter as RecyclerImpressionAdapter<BlendModel>).selectItem((t as BlendModel).index)
                }
            }
            3 -> {
                (t as Bitmap?)?.let {
                    (changeModule as MotionEffectFragment)
                    // Recycled bitmaps are skipped, and so is any mask that arrives while the
                    // fragment's maskApplied is false.
                    if (!it.isRecycled && changeModule.maskApplied)
                        (changeModule.binding as MotionEffectBinding).motionView.setMaskImage(it)
                }
            }
            4 -> {
                (t as List<EffectCategoryModel>?)?.let {
                    (changeModule as OverlayImageFragment)
                    (changeModule.binding as OverlayEffectBinding).categoryList.run {
                        (adapter as RecyclerImpressionAdapter<EffectCategoryModel>).setItems(it)
                    }
                }
            }
            5 -> {
                (changeModule as StickerPackFragment)
                (changeModule.binding as ItemListBinding).run {
                    // The observed value is not used here. Each notification builds a new adapter,
                    // layout manager and impression tracker for the sticker grid.
                    recyclerView.adapter = RecyclerImpressionAdapter<ImpressionModel>(R.layout.sticker_fragments).apply {
                        listener = GalleryItemClickListener(changeModule)
                    }
                    recyclerView.setHasFixedSize(true)
                    // The grid's span count is taken from the fragment's pageIndex.
                    recyclerView.layoutManager = GridLayoutManager(changeModule.requireContext(), changeModule.pageIndex)
                    changeModule.impressionTracker = ImpressionTracker(recyclerView, recyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>, changeModule.requireContext())
                    // The tracker starts with the loader's readiness and count. When there is no
                    // loader, it falls back to false and StickerModuleLoader.defaultLimit.
                    changeModule.impressionTracker?.start(FeatureType.Sticker, false, StickerModuleLoader.loader?.isReady() ?: false, StickerModuleLoader.loader?.getCount() ?: StickerModuleLoader.defaultLimit)
                    changeModule.getViewModel().loadStickerList(changeModule.packId, changeModule.pageIndex, changeModule.items)
                    // This observer is tied to viewLifecycleOwner, so it is removed when the
                    // fragment's view is destroyed.
                    changeModule.getViewModel().i.observe(changeModule.viewLifecycleOwner, FragmentStateObserver(7, changeModule))
                    // A pending purchase is reported to the listener before the flags below clear
                    // it. This check must run first, or pending would already be false.
                    if (changeModule.getViewModel().purchasePending.value!! && StickerModuleLoader.isReady()) {
                        changeModule.listener?.onPackSelected()
                    }
                    // Once the loader is ready, purchase checking stops, and a pending purchase is
                    // turned into purchaseDone.
                    if (StickerModuleLoader.isReady()) {
                        changeModule.checkForPurchase = false
                        if (changeModule.getViewModel().purchasePending.value!!) {
                            changeModule.getViewModel().purchasePending.value = false
                            changeModule.getViewModel().purchaseDone.value = true
                        }
                    }
                }
            }
            6 -> {
                changeModule as BubbleTextFragment
                changeModule.getViewModel().getBubblePatternList(changeModule.requireActivity())
                (changeModule.binding as BubbleStyleBinding).run {
                    // The pro bar is hidden only when it is showing and the loader is ready. The
                    // banner flag is posted false at the same time.
                    if (proLayout.visibility == View.VISIBLE && StickerModuleLoader.isReady()) {
                        changeModule.getViewModel().showProBanner.postValue(false)
                        proLayout.visibility = View.GONE
                    }
                }
            }
            7 -> {
                changeModule as TemplateListFragment
                Log.d("TEMPLATE_LIST", "observeLiveData: $t")
                (t as TemplateListViewModel.TemplateState?)?.run {
                    when(this) {
                        is TemplateListViewModel.TemplateState.Loading -> (changeModule.binding as TemplateListBinding).progressOverlay?.visibility = View.VISIBLE
                        is TemplateListViewModel.TemplateState.Selected -> {
                            (changeModule.binding as TemplateListBinding).progressOverlay?.visibility = View.GONE
                            changeModule.getViewModel().selectedTemplate?.let {
                                changeModule.listener?.onItemSelected(it)
                            }
                            // Posting Reset replaces Selected as the latest value. A newly
                            // attached observer, which LiveData hands that value, therefore does
                            // not report the selection again.
                            changeModule.getViewModel().templateState.postValue(TemplateListViewModel.TemplateState.Reset(0))
                        }
                        is TemplateListViewModel.TemplateState.Failed -> {
                            (changeModule.binding as TemplateListBinding).progressOverlay?.visibility = View.GONE
                            // Only DOWNLOAD_FAILED gets the connection message. Every other
                            // failure code shows the generic one.
                            if (code == TemplateListViewModel.TemplateStatus.DOWNLOAD_FAILED)
                                changeModule.requireContext().showToast("Downloading failed!\nPlease make sure you have a stable internet connection.")
                            else changeModule.requireContext().showToast("Something went wrong.\nPlease try again later.")
                            // Failed is also replaced by Reset, so the toast is not shown again
                            // when an observer re-attaches.
                            changeModule.getViewModel().templateState.postValue(TemplateListViewModel.TemplateState.Reset(0))
                        }
                        else -> {}
                    }
                }
            }
            // the wrapped object is itself a function taking the observed value
            else -> (changeModule as (Any?) -> Any?).invoke(t)
        }
    }
}

// The names the branches above use for members that stand elsewhere under other names.

/** The magic brush screen's paint view and its width and opacity sliders. */
val FragmentDrawBinding.paintView: CustomPaintView get() = customPaintView
val FragmentDrawBinding.sizeSeekBar: RangeSeekBar get() = strokeWidth
val FragmentDrawBinding.opacitySeekBar: RangeSeekBar get() = opacity

/** A brush's opacity at start (3 to 255). */
val DrawModel.opacity: Float get() = defaultOpacitySize

/** Marks the blend image at position as the chosen one (active), every other one not, and redraws the list. */
fun RecyclerImpressionAdapter<BlendModel>.selectItem(position: Int) {
    // Exactly one item becomes active when position is in range. For example, position 2 of 4 sets
    // only item 2. A position outside the list leaves none active.
    items.forEachIndexed { i, model -> model.active = i == position }
    notifyDataSetChanged()
}

/** The bubble screen's locked-item bar (hidden; this version marks pro bubbles with the watermark). */
val BubbleStyleBinding.proLayout: View get() = root.findViewById(R.id.proLayout)
