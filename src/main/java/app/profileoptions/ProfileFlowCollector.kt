/*
 * On every reportsFlow emission, ignores the value and calls handleShareSuccess with the view
 * model.
 */
package app.profileoptions

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfileOptionsContext.collectProfileFlow() {
    viewModel.reportsFlow.collectLatest {
        handleShareSuccess(viewModel)
    }
}
