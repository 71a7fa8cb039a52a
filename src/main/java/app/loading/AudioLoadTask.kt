package app.loading

import kotlinx.coroutines.Job

/**
 * A pending audio download of AudioRecordPlayer: the record's url, the cache file name and the job
 * that loads it (cancelled when another record starts loading).
 */
class AudioLoadTask(val url: String, val fileName: String, val job: Job)
