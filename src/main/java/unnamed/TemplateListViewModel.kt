package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class TemplateListViewModel(
	application: Application,
	val category: Category,
	val repository: TemplateRepository,
	val fallbackRepository: TemplateRepository,
	val navigator: Navigator
) : AndroidViewModel(application) {

	var retryCount: Int = 0

	val state = MutableLiveData<UiState<Status>>(UiState.Idle(Status.IDLE))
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
				(ProjectPreferences4.preferences?.getLong(
					KEY_LAST_FETCHED_TEMPLATES_VERSION + category.id,
					-1
				) ?: 0L) != category.version


			if (!shouldRetry) {
				val token = TemplateLoader.getAuth()
				repository.fetchResults(
					token,
					category,
					object : FetchTemplateCallback {
						override fun onResponse(
							fetchTemplateList: List<TemplateModel>,
							event: String?,
							message: CharSequence?
						) {
							// This path posts the list even when it is empty.
							isLoading.postValue(false)
							templates.postValue(fetchTemplateList)
						}
					}
				)
			} else {
				val token = TemplateLoader.getAuth()
				fallbackRepository.fetchResults(
					token,
					category,
					object : FetchTemplateCallback {
						override fun onResponse(
							fetchTemplateList: List<TemplateModel>,
							event: String?,
							message: CharSequence?
						) {
							isLoading.postValue(false)

							// An empty fallback result leaves templates unchanged, but loading
							// still ends.
							if (fetchTemplateList.isEmpty()) {
								return
							}

							templates.postValue(fetchTemplateList)
						}
					}
				)
			}
		}
	}

	/**
	 * Downloaded is posted before extraction; with no selected template the state ends in
	 * EXTRACTION_FAILED.
	 */
	fun extract() {
		state.postValue(UiState.Downloaded(Status.DOWNLOADED))

		selectedTemplate?.let {
			MainScope().launch {
				try {
					finishExtraction(it)
				} catch (e: Exception) {
					e.printStackTrace()
					state.postValue(UiState.Error(e, Status.EXTRACTION_FAILED))
				}
			}
		} ?: run {
			state.postValue(UiState.Error(
				IllegalStateException("No selected template!"),
				Status.EXTRACTION_FAILED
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
		state.postValue(UiState.Extracted(Status.EXTRACTED))
	}

	fun downloadTemplate(template: TemplateModel) {
		// Sets the template that extract works on.
		selectedTemplate = template

		MainScope().launch {
		}
	}

	enum class Status {
		IDLE,
		DOWNLOADING,
		DOWNLOADED,
		DOWNLOAD_FAILED,
		EXTRACTING,
		EXTRACTED,
		EXTRACTION_FAILED
	}

	companion object {
		private const val KEY_LAST_FETCHED_TEMPLATES_VERSION = "KEY_LAST_FETCHED_TEMPLATES_VERSION_"
	}
}
