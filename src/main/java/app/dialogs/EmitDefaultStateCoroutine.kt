package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Отдаёт в поток состояние экрана "по умолчанию".
 */
internal suspend fun emitDefaultStateCoroutine(viewModel: DialogsViewModel) {
    // Suspends until the state flow accepts the emission.
    viewModel.state.emit(DialogState.DEFAULT)
}
