/*
 * Fetches both counters in one call, stores haters as a plain field and emits requests to its
 * flow.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Обновляет счётчики входящих запросов и хейтеров.
 */
internal suspend fun refreshRequestsCoroutine(viewModel: DialogsViewModel) {
    val counters = viewModel.contactsRepository.dependencies.fetchRequestsAmount()
    viewModel.haters = counters.haters
    viewModel.requests.emit(counters.requests)
}
