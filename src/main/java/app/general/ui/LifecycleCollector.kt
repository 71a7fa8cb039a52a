/*
 * Runs ModelFlowCollector whenever the activity is at least CREATED and cancels it once the
 * activity drops below that state.
 */
package app.general.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.activities.GeneralActivity

class LifecycleCollector(private val activity: GeneralActivity) {
	suspend fun collect() {
		activity.repeatOnLifecycle(Lifecycle.State.CREATED, { ModelFlowCollector(activity).collect() })
	}
}
