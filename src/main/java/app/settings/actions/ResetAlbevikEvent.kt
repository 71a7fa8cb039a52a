/*
 * Emits the CursorLoadContinuation object on the view model's events stream, changing nothing
 * else.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel

internal suspend fun AlbevikViewModel.ResetAlbevikEvent() {
    events.emit(CursorLoadContinuation)
}
