/*
 * Downloads an audio record for key and path on the IO dispatcher. When a file arrives, it is
 * cached under key, and then the result is emitted to mutableEvents.
 */
package renravia

import app.media.audio.AudioExtractor
import app.repository.AudioCacheDownloader
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAudioRecordCoroutine(
    val viewModel: LoadAudioRecordViewModel,
    val key: String,
    val path: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val file = withContext(
            Dispatchers.IO
        ) { AudioCacheDownloader(viewModel.delegate.target as AudioExtractor, path, key).download() }
        if (file != null) viewModel.recordCache[key] = file
        // The result is emitted even when it is null, and only after the cache write.
        viewModel.mutableEvents.emit(file)
    }
}
