package observers

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The navigator of the graph's fragment destinations in MyNavHostFragment, in the container
 * containerId. A destination in fragmentIds (the tab bar) is never stacked on itself: navigating
 * to it while it is on top reuses that entry.
 */
@Navigator.Name("fragment")
class DatePickerSelectionWrapper(
    context: Context,
    fragmentManager: FragmentManager,
    containerId: Int,
    private val fragmentIds: List<Int>,
) : FragmentNavigator(context, fragmentManager, containerId) {

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        for (entry in entries) {
            val options = if (entry.destination.id in fragmentIds) {
                NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navOptions?.popUpToId ?: -1, navOptions?.isPopUpToInclusive() ?: false)
                    .build()
            } else {
                navOptions
            }
            super.navigate(listOf(entry), options, navigatorExtras)
        }
    }
}
