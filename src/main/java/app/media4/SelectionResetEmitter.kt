/*
 * Sends a single reset-selection action on the view model's event flow.
 */
package app.media4

class SelectionResetEmitter(private val owner: BaseMediaViewModel) {
    suspend operator fun invoke() {
        owner.eventFlow.emit(ResetSelectionAction)
    }
}
