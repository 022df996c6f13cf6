package unnamed

import android.content.Context
import com.draranor.feature_double_exposure.data.local.DoubleExposureDatabase
import com.draranor.feature_double_exposure.data.remote.ApiInterfaces

/**
 * The double exposure screen's blend images: their categories, read from the server through the
 * app host's Retrofit client (DEModuleLoader.authKeyStore) with the module's auth key. A fetched
 * list replaces the one kept in DoubleExposureDatabase; without a host, or on a failed request, the
 * kept list is returned (empty before the first successful fetch).
 */
class NetworkEffectsRepository(val context: Context) {
    private val dao: DoubleExposureDao
        get() = DoubleExposureDatabase(context).dao()

    /** The kept list; a failing read gives none. */
    private suspend fun keptCategories(): List<BlendCategoryResponse> =
        try {
            dao.getBlends()
        } catch (e: Exception) {
            emptyList()
        }

    suspend fun fetchCategories(): List<BlendCategoryResponse> {
        val store = DEModuleLoader.authKeyStore ?: return keptCategories()
        return try {
            val api = store.getState().create(ApiInterfaces::class.java)
            val response = ApiInterfaces.Requests.getBlendModelList(api, DEModuleLoader.getAuthKey())
            val categories = response.body()
            if (response.isSuccessful && categories != null) {
                dao.deleteBlends()
                dao.insertBlends(*categories.toTypedArray())
                categories
            } else {
                keptCategories()
            }
        } catch (e: Exception) {
            keptCategories()
        }
    }
}

/** The start-time sync's second repository: the double exposure blend list. */
typealias ValueProviderWrapper = NetworkEffectsRepository
