/*
 * One LiveData observer class serves four screens, and kind chooses how the observed value is cast
 * and applied to target. Kind 1 toggles eraser mode, kind 2 passes a chosen border's file to the
 * listener, kind 3 fills the fit list and may scroll it, and any other kind sets a cutout mask
 * bitmap and updates view-model flags. The creator must pair kind with the matching target type,
 * since each branch casts target and result directly and a mismatch throws ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Handler
import android.util.Log
import androidx.lifecycle.Observer

class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    override fun onChanged(result: Any?) {

        when (kind) {
            1 -> {
                val fragment = target as MosaicDrawFragment
                // With the eraser on, the eraser button shows selected and the brush button does
                // not, so the two never show selected together.
                val state = result as Boolean

                val binding = fragment.binding!!
                binding.eraserButton.isSelected = state
                fragment.binding!!.mosaicView.setEraser(state)
                fragment.binding!!.brushButton.isSelected = !state
            }

            2 -> {
                val adapter = target as BorderFragment
                val borderModel = result as BorderStyleModel?

                if (borderModel != null) {
                    // The model id goes into the shared set of shown border ids before the
                    // listener is told about the file.
                    BorderFragment.sShownBorderIds.add(borderModel.modelId)

                    val folder = RectUtil.filesPath
                    val imgPath = "$folder/${borderModel.imgPath}"

                    // A null thumbnail is passed on as an empty string.
                    val info = borderModel.thumbnail ?: ""

                    adapter.listener.onFileSelected(
                        imgPath,
                        borderModel.remoteId,
                        info,
                        borderModel.isPro
                    )
                }
            }

            3 -> {
                val fragment = target as FitToolsFragment
                val list = result as List<FitModel>?

                list?.also { data ->
                    val adapter = fragment.binding!!.recyclerView.adapter as RecyclerImpressionAdapter<FitModel>
                    adapter.setItems(data)

                    val size = data.size
                    // hasSecondary is a one-shot flag, cleared here so later list updates do not
                    // scroll again; with 5 items the scroll goes to position 4, the last one, and
                    // a kind 1 DelayedRunnable runs 200 ms later.
                    if (fragment.hasSecondary) {
                        fragment.hasSecondary = false
                        val recycler = fragment.binding!!.recyclerView
                        recycler?.smoothScrollToPosition(size - 1)
                        Handler().postDelayed(DelayedRunnable(1, fragment), 200L)
                    }
                }
            }

            else -> {
                val dialog = target as CutoutScreenFragment
                val img = result as Bitmap?
                if (img != null) {
                    (dialog.binding as CutoutBinding).maskView.setMaskBitmap(img)
                    // Once the mask is set, the screen is marked ready and the loading and busy
                    // flags are cleared; a null bitmap leaves all of them unchanged.
                    val viewModel = dialog.getViewModel()
                    viewModel.isReady.setValue(true)
                    viewModel.isLoading.setValue(false)
                    viewModel.isBusy.setValue(false)
                }
            }
        }
    }
}
