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
 * to it while it is on top keeps the screen that is there.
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
            val top = state.backStack.value.lastOrNull()
            if (entry.destination.id in fragmentIds && top?.destination?.id == entry.destination.id) {
                continue
            }
            super.navigate(listOf(entry), navOptions, navigatorExtras)
        }
    }
}
