/*
 * Routes the activity on each authentication result: a login redirect opens the login graph with
 * the login tab checked, a first launch opens the splash graph, and otherwise a pending intent or
 * the start destination decides. Most branches end by setting both isLoginHandled and
 * isLoginRedirect, which is what releases the splash screen condition in BottomNavListener.
 */
package app.general.ui

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torribex.live.R
import com.torribex.live.domain.models.AuthState
import com.torribex.live.presentation.activities.GeneralActivity

class AuthStateHandler(private val activity: GeneralActivity) {

	/**
	 * The pair holds the auth state and a first-launch flag, and a login redirect takes precedence
	 * over the flag.
	 */
	suspend fun handle(stateResult: Pair<AuthState, Boolean>) {
		val authState: AuthState = stateResult.first
		val isFirstLaunch: Boolean = stateResult.second
		if (authState === AuthState.REDIRECT_TO_LOGIN) {
			(activity.binding.rightView as BottomNavigationView).getMenu().findItem(R.id.loginFragment).setChecked(true)
			activity.navigationState = NavControllerHolder(activity.navController, 1)
			GeneralActivity.navigateTo(activity.navController, R.id.login_nav_graph)
			val model = activity.generalViewModel
			model.isLoginHandled = true
			model.isLoginRedirect = true
		} else if (isFirstLaunch) {
			GeneralActivity.navigateTo(activity.navController, R.id.splash_nav_graph)
			val model = activity.generalViewModel
			model.isLoginHandled = true
			model.isLoginRedirect = true
		} else {
			val isAuthorized = authState === AuthState.AUTHORIZED
			// While isLoginHandled is false and handleIntent declines the intent, the handler
			// picks splash or login itself and returns; otherwise it falls through to
			// setupStartDestination.
			if (!activity.generalViewModel.isLoginHandled) {
				if (!activity.handleIntent(activity.getIntent())) {
					if (isAuthorized) {
						activity.setupStartDestination(true)
						activity.navController.navigate(R.id.splashFragment, null, null, null)
						activity.generalViewModel.isLoginHandled = true
					} else {
						(activity.binding.rightView as BottomNavigationView).getMenu().findItem(R.id.loginFragment).setChecked(true)
						activity.navigationState = NavControllerHolder(activity.navController, 1)
						GeneralActivity.navigateTo(activity.navController, R.id.login_nav_graph)
						val model = activity.generalViewModel
						model.isLoginHandled = true
						model.isLoginRedirect = true
					}
					return
				}
			}
			activity.setupStartDestination(isAuthorized)
			val model = activity.generalViewModel
			model.isLoginHandled = true
			model.isLoginRedirect = true
		}
	}
}
