package unnamed

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientProvider {
    // The content server; ApplicationLoader may point it elsewhere at start (see "photoeditor.server").
    var baseUrl = "https://backend.example/"

    // Built once on first request and reused afterwards
    @Volatile
    private var service: Retrofit? = null

    /**
     * Synchronized so that concurrent first calls build only one Retrofit instance.
     */
    @Synchronized
    fun getService(): Retrofit {
        if (service == null) {
            val gson = Gson()
            service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        // Non-null here, because it is set above under the same lock and never cleared.
        return service!!
    }
}
