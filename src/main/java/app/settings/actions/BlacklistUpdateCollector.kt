/*
 * Removes the given id through the blacklist repository, then emits Unit on updateEvents once the
 * removal has returned.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel

public suspend fun BlacklistUpdateCollector(model: BlacklistViewModel, id: String) {
    model.blacklistRepository.removeFromBlacklist(id)
    model.updateEvents.emit(Unit)
}
