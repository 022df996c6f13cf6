package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class TemplateListViewModel(
	application: Application,
	val category: Category,
	val repository: SearchResultsFetcher,
	val fallbackRepository: SearchResultsFetcher,
	val navigator: DataHolder
) : AndroidViewModel(application) {

	var retryCount: Int = 0

	val templateState = MutableLiveData<TemplateState>(TemplateState.Reset(TemplateStatus.IDLE))
	var selectedTemplate: TemplateModel? = null
	val templates = MutableLiveData<List<TemplateModel>>(listOf())
	val isLoading = MutableLiveData(true)

	init {
		viewModelScope.launch(Dispatchers.IO) {
			isLoading.postValue(true)

			// A missing key reads as -1 and missing preferences as 0; stored 3 against version 3
			// uses repository, while nothing stored against version 3 gives -1 and uses the
			// fallback.
			val shouldRetry =
				(PreferencesHolder4.prefs?.getLong(
					KEY_LAST_FETCHED_TEMPLATES_VERSION + category.id,
					-1
				) ?: 0L) != category.version


			if (!shouldRetry) {
				val token = TemplateLoader.getAuth()
				repository.fetchResults(
					token,
					category,
					object : TemplateRepository.ResultCallback<List<TemplateModel>> {
						override suspend fun onResult(value: List<TemplateModel>) {
							// This path posts the list even when it is empty.
							isLoading.postValue(false)
							templates.postValue(value)
						}

						override suspend fun awaitValue() {
							isLoading.postValue(false)
							categories.postValue(application.getString(R.string.template_list_failed))
						}
					}
				)
			} else {
				// The server's list is stored for this category (RetryCallback), and a failed
				// fetch is retried with a fresh auth key.
				val token = TemplateLoader.getAuth()
				fallbackRepository.fetchResults(
					token,
					category,
					RetryCallback(this@TemplateListViewModel, token, category)
				)
			}
		}
	}

	/**
	 * Downloaded is posted before extraction; with no selected template the state ends in
	 * EXTRACTION_FAILED.
	 */
	fun extract() {
		templateState.postValue(TemplateState.Downloaded(TemplateStatus.DOWNLOADED))

		selectedTemplate?.let {
			viewModelScope.launch {
				try {
					// The zip unpacks into the template's folder (TemplateLoader.buildPath), where
					// loadTemplateJson reads info.json.
					templateState.postValue(TemplateState.Loading(TemplateStatus.EXTRACTING))
					val extracted = withContext(Dispatchers.IO) {
						ZipExtractor(TemplateLoader.buildZipPath(it), TemplateLoader.buildPath(it)).extract()
					}
					if (!extracted) {
						throw IllegalStateException("Template zip could not be extracted!")
					}
					finishExtraction(it)
				} catch (e: Exception) {
					e.printStackTrace()
					templateState.postValue(TemplateState.Failed(e, TemplateStatus.EXTRACTION_FAILED))
				}
			}
		} ?: run {
			templateState.postValue(TemplateState.Failed(
				IllegalStateException("No selected template!"),
				TemplateStatus.EXTRACTION_FAILED
			))
		}
	}

	/**
	 * Any error while deleting the zip is ignored, so Extracted is always posted.
	 */
	fun finishExtraction(template: TemplateModel) {
		try {
			val zipFile = File(TemplateLoader.buildZipPath(template))
			if (zipFile.exists()) {
				zipFile.delete()
			}
		} catch (err: Exception) {

		}
		templateState.postValue(TemplateState.Selected(TemplateStatus.EXTRACTED))
	}

	/**
	 * The names the list screen reads: the templates, the loading flag, the message shown when the
	 * list could not be loaded, and the pick of a template (its download).
	 */
	val items get() = templates
	val loadingState get() = isLoading
	val categories = MutableLiveData<String>()

	fun onItemSelected(template: TemplateModel) = downloadTemplate(template)

	fun downloadTemplate(template: TemplateModel) {
		// Sets the template that extract works on.
		selectedTemplate = template

		viewModelScope.launch {
			TemplateDownloadCoroutine(this@TemplateListViewModel, template).run()
		}
	}

	/**
	 * What the list shows of the chosen template: Loading (a status or the download percentage),
	 * Selected once it is unpacked, Failed with the status that failed, Reset after handling.
	 */
	sealed class TemplateState(val value: Any?) {
		class Reset(value: Any?) : TemplateState(value)
		class Loading(value: Any?) : TemplateState(value)
		class Downloaded(value: Any?) : TemplateState(value)
		class Selected(value: Any?) : TemplateState(value)
		class Failed(val exception: Throwable, val code: TemplateStatus) : TemplateState(code)
	}

	enum class TemplateStatus {
		IDLE,
		DOWNLOADING,
		DOWNLOADED,
		DOWNLOAD_FAILED,
		EXTRACTING,
		EXTRACTED,
		EXTRACTION_FAILED
	}

	companion object {
		const val KEY_LAST_FETCHED_TEMPLATES_VERSION = "KEY_LAST_FETCHED_TEMPLATES_VERSION_"
	}
}
