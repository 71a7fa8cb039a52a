/*
 * Collects unblockFlow with collectLatest, so a new value cancels the ShareTextAction still
 * running for the previous one.
 */
package app.profileoptions

import kotlinx.coroutines.flow.collectLatest

suspend fun ProfileOptionsContext.collectUnblock() {
    @Suppress("UNCHECKED_CAST")
    viewModel.unblockFlow.collectLatest(ShareTextAction(this, null) as suspend (String) -> Unit)
}
