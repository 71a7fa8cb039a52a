/*
 * Builds the OkHttp client builders and the Retrofit instance. The base URL comes from the JVM
 * system property when that is set, and otherwise from a string resource. Creating any instance
 * stores the application context in the companion, and baseUrl and createRetrofit rely on it.
 */
package app.net

import android.content.Context
import app.auth2.ErrorResponseInterceptor
import com.google.gson.Gson
import com.torribex.live.R
import headers.AuthHeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP clients and Retrofit of the app. The server's address is a setting: the system
 * property "base_url" when it is set, else the string resource base_url.
 */
class ApiClientFactory(context: Context) {
    /**
     * Only the application context is kept, so no Activity is held. If no instance has been
     * created and the property is not set, baseUrl throws on the null context.
     */
    init {
        appContext = context.applicationContext
    }

    companion object {
        const val BASE_URL_PROPERTY = "base_url"

        @Volatile
        private var appContext: Context? = null

        @JvmStatic
        fun baseUrl(): String =
            System.getProperty(BASE_URL_PROPERTY) ?: appContext!!.getString(R.string.base_url)

        /**
         * The client without the app-registration interceptors: used to register the app.
         */
        @JvmStatic
        fun buildBaseClient(
            errorInterceptor: ErrorResponseInterceptor,
            headerInterceptor: AuthHeaderInterceptor,
            chuckerInterceptor: Interceptor
        ): OkHttpClient.Builder {
            // OkHttp runs application interceptors in the order they are added: header first, then
            // error handling, then the last one.
            return OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .addInterceptor(errorInterceptor)
                .addInterceptor(chuckerInterceptor)
        }

        @JvmStatic
        fun buildClient(
            errorInterceptor: ErrorResponseInterceptor,
            headerInterceptor: AuthHeaderInterceptor,
            interceptors: Interceptor,
            chuckerInterceptor: Interceptor
        ): OkHttpClient.Builder {
            // The same chain, with the extra interceptor placed in front of the others.
            return OkHttpClient.Builder()
                .addInterceptor(interceptors)
                .addInterceptor(headerInterceptor)
                .addInterceptor(errorInterceptor)
                .addInterceptor(chuckerInterceptor)
        }

        @JvmStatic
        fun createRetrofit(client: OkHttpClient, gson: Gson): Retrofit {
            // The URL is read once here, so a later change of the property does not reach a
            // Retrofit that is already built. Retrofit also rejects a base URL that does not end
            // in a slash.
            return Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}
