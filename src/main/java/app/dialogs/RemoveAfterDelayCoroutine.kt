/*
 * Waits, then assigns currentItems a new value without activityGid; cancelling during the delay
 * leaves the collection untouched.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Через пять секунд убирает activityGid из currentItems.
 */
internal suspend fun removeAfterDelayCoroutine(viewModel: DialogsViewModel, activityGid: String) {
    delay(5.seconds)
    val items = viewModel.currentItems
    items.value = items.value - activityGid
}
