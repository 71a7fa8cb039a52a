/*
 * Invoking it with moduleId 0 launches a SettingsRefreshTask on the fragment's view model and
 * returns Unit. Any other id returns the fragment itself.
 */
package app.settings3

import com.torribex.live.presentation.fragments.settings.SettingsFragment
import settings.SettingsRefreshTask

class SettingsActionLambda(@JvmField val navigationAdapter: SettingsFragment, @JvmField val moduleId: Int) : () -> Any {
    override fun invoke(): Any = when (moduleId) {
        0 -> {
            val previousEmitter = navigationAdapter.viewModelDelegate.value
            previousEmitter.launchSafe(SettingsRefreshTask(previousEmitter, null))
            Unit
        }
        else -> navigationAdapter
    }
}
