/*
 * Lists running processes that share the app's uid and records each one's pid, importance, name
 * and whether it is the main process. The object also holds the preferences key used for a session
 * id.
 */
package app.session

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey

object SessionProcesses {
    val sessionIdKey = stringPreferencesKey("session_id")

    fun getSameUidProcesses(context: Context): List<SessionProcess> {
        val uid = context.applicationInfo.uid
        val mainProcessName = context.applicationInfo.processName
        // A missing service or null process list falls through to an empty result instead of
        // failing.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses.orEmpty()
        return runningProcesses
            .filterNotNull()
            .filter { it.uid == uid }
            .map { process ->
                SessionProcess(
                    pid = process.pid,
                    importance = process.importance,
                    processName = process.processName,
                    isMain = process.processName == mainProcessName
                )
            }
    }
}
