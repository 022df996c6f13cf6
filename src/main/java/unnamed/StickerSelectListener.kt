/*
 * Handles border style taps by recording the id, then taking one of three branches. Id -1 clears
 * the border. A style whose file exists locally is selected and marked ready. Otherwise the style
 * is selected, marked downloading, and downloadModel is started.
 */
package unnamed

import android.view.View

class StickerSelectListener(fragment: BorderFragment): ItemsAdapter.OnItemClickListener {
    private val fragment: BorderFragment

    init {
        this.fragment = fragment
    }

    override fun onItemClick(view: View, data: ModelItem) {
        val item = data as BorderStyleModel
        // The id is added before any check, so the -1 entry and styles without imgPath are
        // recorded too.
        BorderFragment.sShownColorIds.add(item.modelId)

        // -1 is the no-border entry: it undoes through the listener, clears effectState, and is
        // marked ready.
        if (item.modelId == -1) {
            AnalyticsHelper.addEvent(AnalyticsEvent.FIT_NO_BORDER)
            fragment.listener.onUndo()
            fragment.viewModel.effectState.value = null
            fragment.viewModel.updateModelState(item, isReady = true, isDownloading = false)
        } else {
            val model = item.imgPath
            // A style with a null imgPath is recorded but otherwise ignored, and selectedModel is
            // left unchanged.
            if (model != null) {

                fragment.viewModel.selectedModel = item

                // The file is looked up as imgPath under RectUtil.filesPath.
                if (PathUtils.exists("${RectUtil.filesPath}/$model")) {
                    fragment.viewModel.updateModelState(
                        item,
                        isReady = true,
                        isDownloading = false
                    )

                    fragment.viewModel.publishSelectedIfDownloaded()
                } else {

                    fragment.viewModel.updateModelState(
                        item,
                        isReady = false,
                        isDownloading = true
                    )

                    // The handler passed for the result does nothing here.
                    launchIoThenMain(
                        fragment.viewModel,
                        { fragment.viewModel.downloadModel(item) },
                        {}
                    )
                }
            }
        }

    }
}
