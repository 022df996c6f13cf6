/*
 * One LiveData observer class serves several fragments: type picks the cast for target and for the
 * value, and each branch pushes that value into the fragment's views or adapters. A mismatched
 * type, target or value throws ClassCastException. Any type not listed, including values below 3
 * or above 13, falls through to the collage branch.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer

// Shared callback; [type] selects which target and handling an observed value gets.
class TaskObserver(
    val type: Int,
    val target: Any
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            // Replaces the draw options adapter's items with the emitted list; a null value fails
            // the non-null cast.
            3 -> {
                (target as DrawFragment).apply {
                    val editList = it as List<DrawModel>
                    val itemsAdapter = binding!!.optionRecyclerView.adapter as ItemsAdapter<DrawModel>
                    itemsAdapter.setItems(editList)
                    editList.size
                }
            }
            // A null map is ignored. Otherwise the sticker view gets a copied bank and is
            // invalidated so it redraws.
            4 -> {
                (target as EditImageFragment).apply {
                    val imageList = it as LinkedHashMap<Int, ArtTextRenderer>?
                    if (imageList != null) {
                        binding!!.textStickerView.bank = binding!!.textStickerView.copyBank(imageList)
                        binding!!.textStickerView.invalidate()
                    }
                }
            }
            // Null or empty lists are skipped, so the adapter keeps its current items.
            5 -> {
                (target as DoubleExposureFragment).apply {
                    val list = it as List<BlendModel>?
                    if (!list.isNullOrEmpty()) {
                        val itemsAdapter = binding!!.recyclerView.adapter as RecyclerImpressionAdapter<BlendModel>
                        itemsAdapter.setItems(list)
                    }
                }
            }
            6 -> {
                (target as MotionEffectFragment).apply {
                    val bitmap = it as Bitmap?
                    if (bitmap != null) {
                        binding!!.imageView.setImageBitmap(bitmap)
                    }
                }
            }
            // Order: show the bitmap, clear the processing flag, remove the progress fragment,
            // then pass the bitmap on. overlayAdapterHelper!! is only evaluated, and so can only
            // throw, when blendingHelper is non-null.
            7 -> {
                (target as OverlayImageFragment).apply {
                    val bitmap = it as Bitmap?
                    if (bitmap != null) {
                        binding!!.imageView.setImageBitmap(bitmap)
                        getViewModel().isProcessing.value = false
                        removeFragmentByTag(null, "OverlayImageFragment")
                        blendingHelper?.onBitmapProcessed(bitmap, overlayAdapterHelper!!)
                    }
                }
            }
            8 -> {
                (target as AdjustToolsFragment).apply {
                    // The cast requires an ArrayList; any other list type throws.
                    val editList = it as ArrayList<AdjustItemModel>
                    val itemsAdapter = binding!!.optionRecyclerView.adapter as RecyclerImpressionAdapter<AdjustItemModel>
                    itemsAdapter.setItems(editList)
                }
            }
            // updateVisibility runs on every emission, whatever value arrives.
            9 -> {
                (target as BubbleTextFragment).apply {
                    val newLayerMenu = it as Boolean?
                    updateVisibility()
                }
            }
            10 -> {
                (target as TemplateListFragment).apply {
                    val newItemList = it as List<TemplateModel>
                    // isLoading!! throws if the loading flag has no value.
                    val isCurrentlyLoading = getViewModel().isLoading.value!!

                    // The empty view shows only for an empty list while not loading. An empty list
                    // that arrives during loading takes the else branch, which hides the empty
                    // view and clears the adapter.
                    if (!isCurrentlyLoading && newItemList.isEmpty()) {
                        binding!!.emptyView?.visibility = View.VISIBLE
                    } else {
                        binding!!.emptyView?.visibility = View.GONE
                        val itemsAdapter = adapter
                        // The copy is taken before clear, so it survives even when the emitted
                        // list is the adapter's own items list.
                        val newItems = ArrayList(newItemList)
                        itemsAdapter.items.clear()
                        itemsAdapter.items.addAll(newItems)
                        itemsAdapter.notifyDataSetChanged()
                    }
                }
            }
            11 -> {
                (target as MotionEffectFragment).apply {
                    // The person mask: a recycled bitmap cannot be drawn, and the trail takes it
                    // only once the photo is laid out (maskApplied).
                    val bitmap = it as Bitmap?
                    if (bitmap != null && !bitmap.isRecycled && maskApplied) {
                        binding.motionView.setMaskImage(bitmap)
                    }
                }
            }
            // A null value counts as not loading and hides the spinner.
            12 -> {
                (target as MotionEffectFragment).apply {
                    // The spinner shows while the person is being found.
                    val loading = it as Boolean?
                    binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
                }
            }
            13 -> {
                (target as MotionEffectFragment).apply {
                    // The saved motion image: shown, then handed to the editor with its replay
                    // record, and the screen closes.
                    val bitmap = it as Bitmap?
                    if (bitmap != null) {
                        binding.imageView.setImageBitmap(bitmap)
                        getViewModel().isSaving.value = false
                        removeFragmentByTag(null, "MotionFragment")
                        // The import job is only called when effectHelper is non-null.
                        effectHelper?.let { record -> pendingImportJob?.onBitmapProcessed(bitmap, record) }
                    }
                }
            }
            else -> {
                (target as PhotoCollageFragment).apply {
                    val isGranted = it as Boolean?
                    if (isBindingReady) {
                        if (isGranted!!) {
                            launchIoThenMain(
                                viewModel,

                                CollageUpdateTask(this, null),
                                CollageUpdateCallback(this)
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The name the editor's set-up (DelegatingCallback kind 3) gives this observer. */
typealias ObserverDelegate = TaskObserver
