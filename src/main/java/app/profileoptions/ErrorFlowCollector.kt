/*
 * Hands each blockFlow string to showErrorToast, cancelling unfinished handling when a newer one
 * arrives.
 */
package app.profileoptions

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileOptionsContext.collectErrors() {
    viewModel.blockFlow.collectLatest {
        showErrorToast(it)
    }
}
