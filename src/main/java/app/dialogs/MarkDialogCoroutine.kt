package app.dialogs

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel

/**
 * Передаёт диалог и токен в analytics.dialog.
 */
internal suspend fun markDialogCoroutine(viewModel: DialogsViewModel, activityGid: String, readToken: String) {
    // Forwards the arguments unchanged; nothing is marked locally.
    viewModel.analytics.dialog(activityGid, readToken)
}
