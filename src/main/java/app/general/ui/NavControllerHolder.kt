/*
 * Pairs a nav controller with a tab number; AuthStateHandler stores one with tab 1.
 */
package app.general.ui

import androidx.navigation.NavController

class NavControllerHolder(
	@JvmField val navController: NavController,
	@JvmField val tab: Int
)
