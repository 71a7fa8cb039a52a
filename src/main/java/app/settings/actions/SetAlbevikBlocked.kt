/*
 * Forwards the checked state for value to updateAlbevik as its second argument, with false always
 * as the third.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel

internal suspend fun AlbevikViewModel.SetAlbevikBlocked(value: String, isChecked: Boolean) {
    albevikUseCase.updateAlbevik(
        value,
        isChecked,
        false,
    )
}
