package unnamed

import com.welvaria.photoeditor.retrofitUtils.helper.DatabaseUtil
import com.welvaria.photoeditor.screens.home.data.apiservices.ApiServices

/** A utility object for making server calls. */
object ServerUtils {


    /**
     * Built once, on first use of the object, and shared by every call.
     */
    val apiServices: ApiServices = ApiClientProvider.getService().create(ApiServices::class.java)

    /**
     * Creates a service from the API services and the current auth key.
     *
     * @return RemoteDataService instance.
     */
    suspend fun getRemoteDataService(): RemoteDataService {
        return RemoteDataService(apiServices, DatabaseUtil.getAuthKey())
    }

    /**
     * Resets the stored auth key and then fetches it again.
     *
     * @return The newly fetched auth key.
     */
    suspend fun getUpdatedAuthKey():String{
        // The reset comes first, so the key returned is fetched anew and not the stored one.
        DatabaseUtil.resetAuthKey()
        return DatabaseUtil.getAuthKey()
    }
}
