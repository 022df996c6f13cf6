package unnamed

import androidx.lifecycle.MutableLiveData
import android.content.Context
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.launch

class BackgroundDownloadViewModel : ViewModel() {

    val isDownloading = MutableLiveData(false)
    val modelsLiveData = MutableLiveData<List<FitModel>>()
    val errorLiveData = MutableLiveData(false)
    @get:JvmName("selectedFitModel")
    lateinit var selectedModel: FitModel

    /**
     * The pack being loaded (the tool hubs' name).
     */
    fun getSelectedModel(): FitModel = selectedModel

    /**
     * Checks if the background is missing based on the asset path.
     */
    fun isBackgroundMissing(assetPath: String?): Boolean {
        // Looks for cacheDir/bg/<assetPath>.zip. For example, assetPath "beach" checks
        // bg/beach.zip.
        return !File("${RectUtil.filesPath}/bg/$assetPath.zip").exists()
    }

    /**
     * Loads the background for the provided asset model. If the background is missing, it starts the
     * download process; otherwise, it updates the model status and marks as downloaded.
     */
    fun loadBackground(context: Context, model: FitModel) {
        // Reset first. It becomes true only when the zip already exists.
        isDownloading.value = false
        selectedModel = model
        val assetPath = model.assetPath

        if (isBackgroundMissing(assetPath)) {
            // Matching entries are marked downloading and inactive before the download starts.
            updateModelStatus(model, true)
            // This must match the path checked by isBackgroundMissing, or the asset is never
            // found.
            val zipFilePath = "${RectUtil.filesPath}/bg/$assetPath.zip"
            val block: suspend () -> Unit = { downloadResources(model, zipFilePath, this) }
            ShapeMath.createScope().launch {
                ioThenMain(block, {})
            }
        } else {
            updateModelStatus(model, false)
            isDownloading.value = true
        }
    }

    /**
     * Helper method to update the download status of a specific model.
     */
    fun updateModelStatus(model: FitModel, downloading: Boolean) {
        // Every entry with the same asset path is updated, not only this instance. A missing list
        // makes this a no-op.
        val models = modelsLiveData
        val list = models.value ?: return
        for (element in list) {
            if (model.assetPath == element.assetPath) {
                element.downloading = downloading
                element.isActive = false
            }
        }
        // Reassigns the same list so observers see the changes.
        models.value = list
    }

    /**
     * Method to set downloading status and active status of all models based on whether their assets exist.
     */
    fun updateAllStatuses(isAvailable: Boolean) {
        val models = modelsLiveData
        val list = models.value ?: return

        for (element: FitModel in list) {
            when {
                // Present assets are cleared. Missing ones change only when markMissing is set;
                // otherwise they are left as they are.
                !isBackgroundMissing(element.assetPath) -> {
                    element.downloading = false
                    element.isActive = false
                }

                isAvailable -> {
                    element.downloading = false
                    element.isActive = true
                }
            }
        }

        models.value = list
    }
}

/** The fit background list's view model (FitToolsFragment). */
typealias FitToolsViewModel = BackgroundDownloadViewModel
