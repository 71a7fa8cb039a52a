/*
 * Either downloads a file while tracking its progress or, when a local id is already known, skips
 * the download. The download path sets progress to zero and marks downloading, then passes each
 * item to ProgressUpdater, finishes through SuspendFlowLambda and hands errors to
 * DownloadFailureHandler.
 */
package app.stories2

import app.chat.SuspendFlowLambda
import app.flows.DownloadFailureHandler
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class DownloadStartTransform(
    private val viewModel: VideoDownloaderViewModel,
    private val uuid: String,
    private val fileName: String,
    private val sizeBytes: Long
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, ids: String?) {
        if (ids == null) {
            // Start download
            viewModel.downloadProgress.value = ProgressState(0)
            viewModel.isDownloading.value = true

            // Only the download flow runs on Dispatchers.IO, because flowOn affects only what is
            // upstream of it. The catch sits after onCompletion, so it also covers exceptions from
            // the progress and completion steps, but not from collector.emit.
            viewModel.fileStorage.downloadFile(
                url = fileName,
                expectedSize = sizeBytes,
                outputDir = uuid
            )
                .flowOn(Dispatchers.IO)
                .onEach(
                    ProgressUpdater(viewModel)
                )
                .onCompletion(
                    SuspendFlowLambda(viewModel, uuid, fileName)
                )
                .catch(DownloadFailureHandler(viewModel))
                .collect { collector.emit(it) }

        } else {
            // The file already exists locally
            flow<Any> {
                // Emits nothing, so the collector gets no items on this path, only the reset and
                // path event.
                DownloadSelectFlow(
                    viewModel = viewModel,
                    uuid = ids
                )()
            }.collect { collector.emit(it) }
        }
    }
}
