/*
 * Emits the loaded share state on linkFlow, then reports a link Sharing event to AppMetrica as
 * JSON. If loading the state fails, nothing is reported.
 */
package app.shareapps

import com.torribex.live.domain.models.analytics.ShareEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.serialization.json.Json

class LinkShareReporter(private val viewModel: SharingViewModel) {
    suspend fun report() {
        viewModel.linkFlow.emit(viewModel.loadShareState())
        AppMetrica.reportEvent("Sharing", Json.encodeToString(ShareEvent.serializer(), ShareEvent.link()))
    }
}
