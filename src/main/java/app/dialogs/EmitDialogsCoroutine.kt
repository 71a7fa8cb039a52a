package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Загружает диалоги без фильтра и отдаёт результат в collector.
 */
internal suspend fun emitDialogsCoroutine(collector: FlowCollector<Any?>, viewModel: DialogsViewModel) {
    // Passing null means no lastMessageId filter.
    val items = viewModel.loadDialogs(null)
    // Suspends until the collector takes the items.
    collector.emit(items)
}
