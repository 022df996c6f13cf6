/*
 * Builds template view models from its constructor inputs, throwing IllegalArgumentException when
 * a requested type lacks what it needs. The list and main models need the dao and api, wrapping
 * local and remote data sources in ResourceLoader and then SearchResultsFetcher or DataHolder. The
 * edit model needs only arguments carrying an image uri string and a TemplateModel.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Application
import android.os.Bundle
import com.draranor.feature_template.framework.retrofit.TemplateApi

class TemplateViewModelFactory(
    val application: Application,
    val templateDao: TemplateDao? = null,
    val templateApi: TemplateApi? = null,
    val args: Bundle? = null
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(cls: Class<T>): T {
        return when {

            // isAssignableFrom matches when cls is TemplateListViewModel or any supertype of it,
            // so a broad type such as ViewModel is caught here and branch order decides the
            // result.
            cls.isAssignableFrom(TemplateListViewModel::class.java) -> {

                if (templateDao == null) {
                    throw IllegalArgumentException("Need non null TemplateDao to create this viewmodel!")
                }

                if (templateApi == null) {
                    throw IllegalArgumentException("Need non null TemplateApi to create this viewmodel!")
                }

                if (args == null) {
                    throw IllegalArgumentException("No arguments passed for category!")
                }

                // The !is test is also true for null, so a missing KEY_CATEGORY throws "Invalid
                // category!" as well.
                if (args.getSerializable("KEY_CATEGORY") !is Category) {
                    throw IllegalArgumentException("Invalid category!")
                }

                val category =
                    args.getSerializable("KEY_CATEGORY") as Category

                // One local data source instance backs both the local search fetcher and the stats
                // holder.
                val localDataSource = LocalTemplateDataSource(templateDao)
                val remoteDataSource = RemoteTemplateDataSource(templateApi)


                val localTemplateResultsFetcher =
                    SearchResultsFetcher(ResourceLoader(localDataSource))
                val remoteTemplateResultsFetcher =
                    SearchResultsFetcher(ResourceLoader(remoteDataSource))
                val templateStatsActionWrapper =
                    DataHolder(ResourceLoader(localDataSource))




                TemplateListViewModel(
                    application,
                    category,
                    localTemplateResultsFetcher,
                    remoteTemplateResultsFetcher,
                    templateStatsActionWrapper
                ) as T

            }
            cls.isAssignableFrom(TemplateViewModel::class.java) -> {

                if (templateDao == null) {
                    throw IllegalArgumentException("Need non null TemplateDao to create this viewmodel!")
                }

                if (templateApi == null) {
                    throw IllegalArgumentException("Need non null TemplateApi to create this viewmodel!")
                }

                val localDataSource = LocalTemplateDataSource(templateDao)
                val remoteDataSource = RemoteTemplateDataSource(templateApi)

                val localTemplateResultsFetcher =
                    SearchResultsFetcher(ResourceLoader(localDataSource))
                val remoteTemplateResultsFetcher =
                    SearchResultsFetcher(ResourceLoader(remoteDataSource))
                // The category holder reads from the same local source as the local search
                // fetcher.
                val categoryResultsFetcher = DataHolder(ResourceLoader(localDataSource))

                TemplateViewModel(
                    localTemplateResultsFetcher,
                    remoteTemplateResultsFetcher,
                    categoryResultsFetcher

                ) as T
            }
            cls.isAssignableFrom(TemplateEditViewModel::class.java) -> {
                if (args == null) {
                    throw IllegalArgumentException("No arguments passed for template info!")
                }

                // getString returns null for an absent key, so a missing uri is rejected here
                // before the !! below.
                if (args.getString("KEY_IMAGE_URI") == null) {
                    throw IllegalArgumentException("Invalid image uri!")
                }

                if (args.getSerializable("KEY_TEMPLATE") !is TemplateModel) {
                    throw IllegalArgumentException("Invalid Template!")
                }
                val imageUri =
                    args.getString("KEY_IMAGE_URI")!!
                val template =
                    args.getSerializable("KEY_TEMPLATE") as TemplateModel
                TemplateEditViewModel(template).apply {
                    // The image uri is stored as currentName on the new model.
                    currentName = imageUri
                }

            }

            else -> throw IllegalArgumentException("Unknown ViewModel type")
        } as T
    }

    override fun <T : ViewModel> create(cls: Class<T>, extras: CreationExtras): T {
        // Extras are ignored; only the constructor values feed creation.
        return create(cls)
    }
}
