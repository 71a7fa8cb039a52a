/*
 * Pushes the given detailed-media list into the view model's sharesState.
 */
package app.flips.actions

import app.common.adapter.FlipsDetailedMedia

suspend fun FlipsViewingViewModel.emitList(list: List<FlipsDetailedMedia>) {
    sharesState.emit(list)
}
