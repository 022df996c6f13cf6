package unnamed

import com.google.gson.Gson

object RetrofitProvider {

        @Volatile
        private var retrofit: RetrofitClient? = null

        /**
         * Synchronized lazy creation: the client is built on the first call and reused afterwards.
         */
        @Synchronized
        fun getRetrofit(): RetrofitClient {
                if (retrofit == null) retrofit = RetrofitClient.Builder()
                        .baseUrl("https://api.example/")
                        .addConverterFactory(GsonConverter(Gson()))
                        .build()
                return retrofit!!
        }
}
