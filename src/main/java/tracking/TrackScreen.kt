package tracking

import android.os.Bundle
import io.appmetrica.analytics.AppMetrica
import org.json.JSONObject

/** Reports a screen's event to analytics under the screen's name, with the bundle's values as JSON. */
fun trackScreen(screenName: String, parameters: Bundle) {
    val json = JSONObject()
    for (key in parameters.keySet()) json.put(key, parameters.get(key))
    AppMetrica.reportEvent(screenName, json.toString())
}
