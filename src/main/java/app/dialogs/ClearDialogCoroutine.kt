/*
 * Delegates clearing one dialog, identified by activityGid, to the markDeleted helper that the
 * view model holds.
 */
package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Очищает диалог activityGid через markDeleted.
 */
internal suspend fun clearDialogCoroutine(viewModel: DialogsViewModel, activityGid: String) {
    viewModel.markDeleted.clearDialog(activityGid)
}
