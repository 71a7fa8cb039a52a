package app.tasks

import Jc.v0_2

/**
 * A plain value holder. As a data class, equality covers urlPath, name and job.
 */
data class LoadAudioRecordTask(val urlPath: String, val name: String, val job: v0_2)
