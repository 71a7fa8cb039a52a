/*
 * Emits BlacklistEvent.Reload on the blacklist view model's events stream; nothing is fetched
 * here.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel

suspend fun reloadBlacklist(viewModel: BlacklistViewModel) {
    with(viewModel) {
        events.emit(BlacklistEvent.Reload)
    }
}
