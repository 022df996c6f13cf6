package unnamed

import android.content.Context
import com.draranor.feature_double_exposure.data.remote.ApiInterfaces

/**
 * The double exposure screen's blend images: their categories, read from the server through the
 * app host's Retrofit client (DEModuleLoader.authKeyStore) with the module's auth key. Without a
 * host, or on a failed request, there are none.
 */
class NetworkEffectsRepository(val context: Context) {
    suspend fun fetchCategories(): List<BlendCategoryResponse> {
        val store = DEModuleLoader.authKeyStore ?: return emptyList()
        return try {
            val api = store.getState().create(ApiInterfaces::class.java)
            val response = ApiInterfaces.Requests.getBlendModelList(api, DEModuleLoader.getAuthKey())
            if (response.isSuccessful) response.body().orEmpty() else emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
