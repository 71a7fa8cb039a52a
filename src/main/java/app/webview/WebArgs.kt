package app.webview

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The web view screen's argument: the page to load. Its key is the graph's and ToWebViewAction's
 * "surveyUrl".
 */
data class WebArgs(val url: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebArgs {
            bundle.classLoader = WebArgs::class.java.classLoader
            return WebArgs(bundle.getString("surveyUrl") ?: throw IllegalArgumentException("Argument \"surveyUrl\" is missing and does not have an android:defaultValue"))
        }
    }
}
