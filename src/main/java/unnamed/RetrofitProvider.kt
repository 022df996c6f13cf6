/*
 * Holds one lazily built Retrofit client with a Gson converter. getRetrofit is synchronized, and
 * baseUrl is read only on the first build, so later changes to it don't reach the cached client.
 */
package unnamed

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

        // The analytics server; ApplicationLoader may point it elsewhere at start (see "photoeditor.server").
        var baseUrl = "https://api.example/"

        @Volatile
        private var retrofit: Retrofit? = null

        @Synchronized
        fun getRetrofit(): Retrofit {
                if (retrofit == null) retrofit = Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(Gson()))
                        .build()
                return retrofit!!
        }
}
