/*
 * Returns one of several activity-bound objects, picked by the index fixed at construction: 0 and
 * 2 come from the nav host fragment, 1 and 3 are newly built, and every other index calls a method
 * on the activity.
 */
package app.general.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.flow.transform.NetworkMonitor
import app.tags.SharedTagStore
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity

class ActivityDependencyFactory(private val activity: GeneralActivity, private val index: Int) : Function0<Any?> {

	override fun invoke(): Any? = when (index) {
		0 -> {
			// A missing or different fragment at this id makes the cast throw.
			val navHost = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment) as NavHostFragment
			navHost.C()
		}
		1 -> SharedTagStore(activity)
		2 -> {
			val navHost = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment) as NavHostFragment
			navHost.t0()
		}
		3 -> NetworkMonitor(activity.getApplicationContext(), activity.lifecycleScope)
		4 -> activity.j()
		5 -> activity.t()
		6 -> activity.k()
		7 -> activity.j()
		8 -> activity.t()
		else -> activity.k()
	}
}
