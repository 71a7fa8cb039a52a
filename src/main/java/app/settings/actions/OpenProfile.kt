/*
 * Emits a ToProfile event carrying the given uuid on the view model's events stream.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel

internal suspend fun AlbevikViewModel.OpenProfile(uuid: String) {
    events.emit(ToProfile(uuid))
}
