/*
 * Feeds each auth state pair to one AuthStateHandler, and collectLatest cancels a handler run that
 * is still suspended when a newer pair arrives.
 */
package app.general.ui

import com.torribex.live.presentation.activities.GeneralActivity
import kotlinx.coroutines.flow.collectLatest

class ModelFlowCollector(private val activity: GeneralActivity) {
	suspend fun collect() {
		val model = activity.generalViewModel
		val handler = AuthStateHandler(activity)
		model.authStateFlow.collectLatest { handler.handle(it) }
	}
}
