package unnamed

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientProvider {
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
                .baseUrl("https://backend.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        // Non-null here, because it is set above under the same lock and never cleared.
        return service!!
    }
}
