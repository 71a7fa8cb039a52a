package general

import androidx.navigation.NavController

/**
 * The session the navigation was set up for: mode 0 signed in, 1 signed out, on the activity's
 * navigation controller.
 */
class SessionNavigator(val navController: NavController, val mode: Int)
