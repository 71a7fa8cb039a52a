package app.general.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Shared nav options lambda that only sets launchSingleTop.
 */
val DefaultNavOptions: Function1<NavOptionsBuilder, Unit> = { builder: NavOptionsBuilder ->
	builder.launchSingleTop = true
	Unit
}
