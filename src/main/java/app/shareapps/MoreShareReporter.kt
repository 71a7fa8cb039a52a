/*
 * Emits the loaded share state on moreFlow, which the view model maps to the chooser link with
 * toString, then reports a more Sharing event to AppMetrica.
 */
package app.shareapps

import com.torribex.live.domain.models.analytics.ShareEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.serialization.json.Json

class MoreShareReporter(private val viewModel: SharingViewModel) {
    suspend fun report() {
        viewModel.moreFlow.emit(viewModel.loadShareState())
        AppMetrica.reportEvent("Sharing", Json.encodeToString(ShareEvent.serializer(), ShareEvent.more()))
    }
}
