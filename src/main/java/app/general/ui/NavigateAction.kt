/*
 * When invoked, navigates the held controller: index 0 opens the main graph, any other index opens
 * the main fragment.
 */
package app.general.ui

import com.torribex.live.R

class NavigateAction(private val holder: NavControllerHolder, private val index: Int) : Function0<Any?> {

	override fun invoke(): Any? {
		when (index) {
			0 -> holder.navController.navigate(R.id.main_nav_graph, null, null, null)
			else -> holder.navController.navigate(R.id.mainFragment, null, null, null)
		}
		return Unit
	}
}
