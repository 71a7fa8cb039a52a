package viewmodel

import app.stories2.UiEvent

/** VideoDownloaderViewModel's download status once the video is saved. */
object DownloadCompleted : UiEvent
