/*
 * Invoking it with a file runs the view model's setup.
 */
package app.upload

import java.io.File

class FileSelectCollector<T : UploadViewModel>(private val viewModel: T) {
    suspend operator fun invoke(file: File) {
        viewModel.setup()
    }
}
