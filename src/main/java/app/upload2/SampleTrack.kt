package app.upload2

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CancellableContinuation
import java.io.File
import kotlin.coroutines.resume

/**
 * Ends a Transformer export for a waiting coroutine: the written [outputFile] on success, null on
 * failure. kind tells the callers apart (0 thumbnail overlay, 1 trim); both end the same way.
 */
class SampleTrack(
    private val continuation: CancellableContinuation<File?>,
    private val outputFile: File,
    private val kind: Int,
) : Transformer.Listener {

    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        if (continuation.isActive) continuation.resume(outputFile)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        if (continuation.isActive) continuation.resume(null)
    }
}
