package app.session

/**
 * One running process of this app's uid, as SessionProcesses.getSameUidProcesses lists it:
 * [isMain] is true for the process named like the application's default process.
 */
data class SessionProcess(
    val pid: Int,
    val importance: Int,
    val processName: String,
    val isMain: Boolean
)
