/*
 * Runs the flips interactor's load; loadFlips calls this inside viewModelScope.
 */
package app.flips.actions

internal suspend fun BaseFlipsViewingViewModel.fetchFlips() {
    flipsInteractor.load()
}
