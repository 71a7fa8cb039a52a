/*
 * Emits the package name paired with the loaded share state on thirdPartyFlow, then reports a
 * Sharing event to AppMetrica that names the app. If the load fails, nothing is emitted or
 * reported.
 */
package app.shareapps

import com.torribex.live.domain.models.analytics.ShareEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.serialization.json.Json

class ThirdPartyShareReporter(
    private val viewModel: SharingViewModel,
    private val packageName: String,
    private val appName: String
) {
    suspend fun report() {
        viewModel.thirdPartyFlow.emit(Pair(packageName, viewModel.loadShareState()))
        AppMetrica.reportEvent("Sharing", Json.encodeToString(ShareEvent.serializer(), ShareEvent.thirdPartyApp(appName)))
    }
}
