/*
 * Invoking it with a media selection runs the view model's setup.
 */
package app.upload

class ChatLoadCollector<T : UploadViewModel>(private val viewModel: T) {
    suspend operator fun invoke(selectedMedia: List<SelectorItem>) {
        viewModel.setup()
    }
}
