/*
 * Requests email verification for the view model's email, then runs EmailUpdateWork on the main
 * dispatcher.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun EmailUpdateLoader(viewModel: ChangeEmailVerifyCodeViewModel) {
    // If this request throws, EmailUpdateWork never runs.
    viewModel.accountRepository.requestEmailVerification(viewModel.email)
    // The follow-up work runs on the main thread
    withContext(Dispatchers.Main) {
        // withContext suspends until EmailUpdateWork finishes, so this function returns only after
        // it.
        EmailUpdateWork(viewModel)
    }
}
