package renravia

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
            Dispatchers.IO,
            AudioCacheDownloader(viewModel.repository.delegate, path, key)
        )
        // Only a non-null file is cached under key, but loadEvents receives the result even when
        // it is null.
        if (file != null) viewModel.recordCache[key] = file
        viewModel.loadEvents.emit(file)
    }
}
