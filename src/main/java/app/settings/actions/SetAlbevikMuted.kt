/*
 * Forwards the checked state for value to updateAlbevik as its third argument, with false always
 * as the second.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel

internal suspend fun AlbevikViewModel.SetAlbevikMuted(value: String, isChecked: Boolean) {
    albevikUseCase.updateAlbevik(
        value,
        false,
        isChecked,
    )
}
