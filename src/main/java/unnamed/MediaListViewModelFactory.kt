/*
 * Creates MediaListViewModel whenever the requested class is MediaListViewModel or a supertype of
 * it. Each of its three use cases gets a separate MediaRepository built from the same context. Any
 * other requested class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import android.content.Context

class MediaListViewModelFactory(val context: Context) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The test runs from the requested class toward MediaListViewModel, so a broader requested
    // type also passes.
    if (modelClass.isAssignableFrom(MediaListViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return MediaListViewModel(
          GetMediaUseCase(MediaRepository(context)),
          GetFoldersUseCase(MediaRepository(context)),
          GetFolderMediaUseCase(MediaRepository(context))
      ) as T
    } else
      throw IllegalArgumentException("Please provide the way how this viewModel can be initialized in MediaListViewModelFactory class")
  }
}
