package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Решает, какое состояние показать: пустое, если нет ни запросов, ни хейтеров.
 */
internal suspend fun emitStatusCoroutine(viewModel: DialogsViewModel) {
    // Zero and negative counts both mean there is nothing, so both give EMPTY.
    val state = if (viewModel.requestsCount.value <= 0 && viewModel.haters <= 0) {
        DialogState.EMPTY
    } else {
        DialogState.LOADING
    }
    viewModel.state.emit(state)
}
