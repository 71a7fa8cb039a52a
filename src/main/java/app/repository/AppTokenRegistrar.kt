/*
 * Returns a remote token for this install, taking it from preferences when one is stored. When the
 * stored value is missing or blank, it registers the app with the local key, the OS and a device
 * name, then caches the server's token. Any failure along the way yields null.
 */
package app.repository

import android.os.Build
import androidx.core.content.edit
import com.torribex.live.data.models.requests.auth.RegisterAppRequest
import java.util.Locale

class AppTokenRegistrar(private val registrar: AppInitializer) {
    suspend fun fetchToken(): String? {
        return try {
            val prefs = registrar.target.localStorage.preferences
            var token = prefs.getString("APP_REMOTE_KEY", null)
            // A blank stored value counts as missing, so it also causes a new registration.
            if (token.isNullOrBlank()) {
                val appKey = registrar.target.getOrCreateAppLocalKey()
                val appName = buildString {
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // Example: manufacturer "Google" with model "Google Pixel" gives "Google
                    // Pixel", while "samsung" with "SM-G991B" gives "Samsung SM-G991B"; the check
                    // is case-sensitive.
                    if (model.startsWith(manufacturer)) {
                        append(model.capitalizeFirst(Locale.ROOT))
                    } else {
                        append(manufacturer.capitalizeFirst(Locale.ROOT))
                        append(" ")
                        append(model)
                    }
                }

                val result = registrar.registerService.registerApp(
                    RegisterAppRequest(
                        id = appKey,
                        os = "android",
                        name = appName
                    )
                ).data?.token

                token = result
                // Whatever the server returned, even null, is written back under the same key read
                // above.
                prefs.edit { putString("APP_REMOTE_KEY", result) }
            }
            token
        } catch (e: Exception) {
            null
        }
    }
}

private fun String.capitalizeFirst(locale: Locale): String = replaceFirstChar { it.titlecase(locale) }
