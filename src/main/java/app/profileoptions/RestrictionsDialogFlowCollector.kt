/*
 * Opens the restrictions sheet for each dismissFlow value, cancelling any unfinished one when a
 * newer value arrives.
 */
package app.profileoptions

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileOptionsContext.collectRestrictionsDialog() {
    viewModel.dismissFlow.collectLatest {
        showRestrictionsDialog(it)
    }
}
