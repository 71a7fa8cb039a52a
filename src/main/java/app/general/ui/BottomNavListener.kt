/*
 * Serves two roles for the activity: it keeps the splash screen up until the view model marks
 * login as both handled and redirected, and it reacts to bottom bar selections. A selection
 * updates the search badge and notifies a reselected home or search tab. It then pops back to the
 * tab's entry if one is on the back stack, or otherwise emits the tab to the view model.
 */
package app.general.ui

import android.view.MenuItem
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.continuation.NavTab
import app.upload2.SessionStore
import com.google.android.material.navigation.NavigationBarView
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.viewmodels.GeneralViewModel
import kotlinx.coroutines.launch

class BottomNavListener(private val activity: GeneralActivity) : SplashScreen.KeepOnScreenCondition, NavigationBarView.OnItemSelectedListener {

	override fun shouldKeepOnScreen(): Boolean {
		val model: GeneralViewModel = activity.generalViewModel
		return !(model.isLoginHandled && model.isLoginRedirect)
	}

	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		if (item.getItemId() == R.id.searchFragment) {
			activity.updateBadgeVisibility(false)
		} else {
			activity.updateBadgeVisibility(activity.generalViewModel.badgeState.flow.value)
		}
		val collection: List<Int> = listOf(NavTab.HOME, NavTab.SEARCH).map { it.id }
		if (collection.contains(item.getItemId())) {
			// Selecting the tab that is already shown notifies its fragment
			val currentDestination = activity.navController.currentBackStackEntry?.destination
			if (currentDestination != null && item.getItemId() == currentDestination.id) {
				val fragments = (activity.backgroundManager.value as FragmentManager).fragments
				fragments.filterIsInstance<Listener>().lastOrNull()?.onTabReselected()
			}
		}
		var isSelected: Boolean = true
		// getBackStackEntry throws IllegalArgumentException when no entry with that id is on the
		// back stack, which sends the tab through selectedTab instead of popBackStack.
		try {
			activity.navController.getBackStackEntry(item.getItemId())
		} catch (e: IllegalArgumentException) {
			isSelected = false
			val viewModel: GeneralViewModel = activity.generalViewModel
			val navId: Int = item.getItemId()
			val navTab = NavTab.entries.firstOrNull { it.id == navId }
				?: throw IllegalArgumentException("Wrong navigation id: $navId. Valid ids are ${NavTab.entries.map { it.id }}")
			viewModel.viewModelScope.launch {
				viewModel.selectedTab.emit(navTab)
			}
		}
		if (isSelected) {
			activity.navController.popBackStack(item.getItemId(), false)
		}
		((activity.backgroundManager.value as FragmentManager).fragments.lastOrNull() as? SupportFragment)?.onReselected()
		// Returning false leaves the item unselected in the bar, so a logged-out session keeps the
		// previous tab highlighted.
		return (activity.generalViewModel.accountProvider as SessionStore).isLoggedIn()
	}
}
