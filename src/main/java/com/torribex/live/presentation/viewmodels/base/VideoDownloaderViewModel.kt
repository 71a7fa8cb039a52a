/*
 * Saves a video to a watermarked .mp4 and reports the result through flows. download() allows one
 * run at a time through isDownloading and launches downloadVideo(), which fetches the file on the
 * IO dispatcher and converts it. A non-null path marks the status completed, notifies the helper
 * and emits the path; the flag is cleared when the coroutine ends.
 */
package com.torribex.live.presentation.viewmodels.base

import app.device.AppHelper
import com.torribex.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import app.audio.transcode.AudioFileConverter
import app.data.dao.MediaCacheTask
import video.VideoRepository
import app.stories2.BaseViewModel
import viewmodel.DownloadCompleted
import app.stories2.ProgressState as DownloadProgress

class VideoDownloaderViewModel(
    private val fileStorage: MediaCacheTask,
    private val downloader: AudioFileConverter,
    private val videoRepository: VideoRepository,
    private val progressTracker: AppHelper
) : BaseViewModel() {

    var downloadJob: Job? = null

    /**
     * Typed Any because it holds either a progress value, starting at 0, or DownloadCompleted.
     */
    private val downloadStatus = MutableStateFlow<Any>(DownloadProgress(0))
    val downloadProgress = downloadStatus.asStateFlow()

    private val downloadedPathEvents = MutableSharedFlow<String>()
    val downloadedPathEventsFlow = downloadedPathEvents.asSharedFlow()

    private val isDownloading = MutableStateFlow(false)
    val isDownloadingFlow = isDownloading.asStateFlow()

    suspend fun downloadVideo(fileName: String, url: String) {
        val file = withContext(Dispatchers.IO) { fileStorage.downloadFile(url) }
        // 2131231432 is a drawable resource id
        val savedPath = downloader.convertFile(file, fileName + ".mp4", R.drawable.ic_watermark)
        // A null path means nothing was saved: only the flag is reset, and no path is emitted.
        if (savedPath == null) {
            resetDownloadingState()
        } else {
            downloadStatus.value = DownloadCompleted
            progressTracker.onDownloadCompleted()
            downloadedPathEvents.emit(savedPath)
        }
    }

    fun resetDownloadingState() {
        isDownloading.value = false
    }

    /** Saves the video of [videoData] to the gallery, named after its file; one download at a time. */
    fun download(videoData: VideoDataArg) {
        // The flag is set before launching, so a second call while one runs returns at once.
        if (isDownloading.value) return
        isDownloading.value = true
        downloadJob = viewModelScope.launch {
            try {
                // The name is the URL's last segment without its extension: ".../v/clip.mov" gives
                // "clip", saved as "clip.mp4".
                downloadVideo(videoData.url.substringAfterLast('/').substringBeforeLast('.'), videoData.url)
            } finally {
                // Runs on success, failure or cancellation, so an ended download never leaves
                // later ones blocked.
                resetDownloadingState()
            }
        }
    }
}
