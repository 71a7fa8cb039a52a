/*
 * Data holder pairing a URL path and name with a coroutine Job; equality compares all three.
 */
package app.tasks

import kotlinx.coroutines.Job

data class LoadAudioRecordTask(val urlPath: String, val name: String, val job: Job)
