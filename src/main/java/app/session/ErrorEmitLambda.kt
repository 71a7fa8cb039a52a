/*
 * Emits one empty Preferences value into the collector, whatever throwable is passed, so readers
 * downstream see no keys.
 */
package app.session

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector

// При ошибке чтения отдаёт пустые настройки.
private suspend fun FlowCollector<Preferences>.emitError(
    error: Throwable
) {
    this.emit(emptyPreferences())
}
