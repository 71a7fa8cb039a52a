/*
 * Pushes one text into the view model's search input.
 */
package ui.sharecontent

class ShareTextEmitter(val viewModel: BaseShareContentViewModel, val text: String) {

    suspend operator fun invoke() {
        // inputFlow is a StateFlow, so re-emitting the current text changes nothing.
        viewModel.inputFlow.emit(text)
    }
}
