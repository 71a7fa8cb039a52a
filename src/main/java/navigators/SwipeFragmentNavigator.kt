package navigators

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.DialogFragmentNavigator

/**
 * The navigator of the graph's dialog destinations in MyNavHostFragment, which installs its own
 * navigators instead of NavHostFragment's defaults. The dialogs are shown by androidx's dialog
 * navigator on the host's child fragment manager.
 */
@Navigator.Name("dialog")
class SwipeFragmentNavigator(context: Context, fragmentManager: FragmentManager) :
    Navigator<DialogFragmentNavigator.Destination>() {

    private val dialogs = DialogFragmentNavigator(context, fragmentManager)

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        dialogs.onAttach(state)
    }

    override fun createDestination(): DialogFragmentNavigator.Destination = dialogs.createDestination()

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) =
        dialogs.navigate(entries, navOptions, navigatorExtras)

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) =
        dialogs.popBackStack(popUpTo, savedState)

    override fun onSaveState(): Bundle? = dialogs.onSaveState()

    override fun onRestoreState(savedState: Bundle) = dialogs.onRestoreState(savedState)
}
