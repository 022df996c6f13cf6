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
            3 -> {
                (target as DrawFragment).apply {
                    val editList = it as List<DrawModel>
                    val itemsAdapter = binding!!.optionRecyclerView.adapter as ItemsAdapter<DrawModel>
                    itemsAdapter.setItems(editList)
                    editList.size
                }
            }
            4 -> {
                (target as EditImageFragment).apply {
                    val imageList = it as LinkedHashMap<Int, ArtTextRenderer>?
                    if (imageList != null) {
                        binding!!.textStickerView.bank = binding!!.textStickerView.copyBank(imageList)
                    }
                }
            }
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
            7 -> {
                (target as OverlayImageFragment).apply {
                    val bitmap = it as Bitmap?
                    if (bitmap != null) {
                        binding!!.imageView.setImageBitmap(bitmap)
                        // Processing is cleared and the progress fragment removed before the
                        // bitmap is handed to blendingHelper.
                        getViewModel().isProcessing.value = false
                        removeFragmentByTag(null, "OverlayImageFragment")
                        blendingHelper?.onBitmapProcessed(bitmap, overlayAdapterHelper!!)
                    }
                }
            }
            8 -> {
                (target as AdjustToolsFragment).apply {
                    val editList = it as ArrayList<AdjustItemModel>
                    val itemsAdapter = binding!!.optionRecyclerView.adapter as RecyclerImpressionAdapter<AdjustItemModel>
                    itemsAdapter.setItems(editList)
                }
            }
            9 -> {
                (target as BubbleTextFragment).apply {
                    // Visibility is recomputed on every emission, whatever value arrives.
                    val newLayerMenu = it as Boolean?
                    updateVisibility()
                }
            }
            10 -> {
                (target as TemplateListFragment).apply {
                    val newItemList = it as List<TemplateModel>
                    val isCurrentlyLoading = getViewModel().isLoading.value!!

                    // The empty view shows only when loading has finished and the list is empty;
                    // while loading, an empty list keeps it hidden.
                    if (!isCurrentlyLoading && newItemList.isEmpty()) {
                        binding!!.emptyView?.visibility = View.VISIBLE
                    } else {
                        binding!!.emptyView?.visibility = View.GONE
                        val itemsAdapter = adapter
                        // The copy is made before clear, so the update still works when
                        // newItemList is the adapter's own items list.
                        val newItems = ArrayList(newItemList)
                        itemsAdapter.items.clear()
                        itemsAdapter.items.addAll(newItems)
                        itemsAdapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                (target as PhotoCollageFragment).apply {
                    val isGranted = it as Boolean?
                    if (isBindingReady) {
                        // A null value throws here; the collage update runs only when the view is
                        // available and the value is true.
                        if (isGranted!!) {
                            launchIoThenMain(
                                getViewModel(),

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
