/*
 * Nav host fragment that registers two custom navigators with its NavController: a
 * SwipeFragmentNavigator on the child fragment manager, and a DatePickerSelectionWrapper bound to
 * this fragment's container id and the tab bar destination id.
 */
package com.torribex.live.utils.swipe_navigation

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.torribex.live.R
import navigators.SwipeFragmentNavigator
import observers.DatePickerSelectionWrapper

class MyNavHostFragment : NavHostFragment() {
    private val fragmentIds: List<Int> = listOf<Int>(R.id.tabBarFragment)
    override fun onCreateNavController(navController: NavController) {
        val navigatorProvider = navController.navigatorProvider
        val provider = SwipeFragmentNavigator(
            requireContext(),
            this.childFragmentManager
        )
        // Adding a navigator replaces any navigator already registered under the same name.
        navigatorProvider.addNavigator(provider)
        // The fragment's own id is 0 when it was not given one, and then R.id.host_node is used
        // instead.
        val viewId = if (id != 0 && id != View.NO_ID) id else R.id.host_node
        navigatorProvider.addNavigator(
            DatePickerSelectionWrapper(
                requireContext(),
                this.childFragmentManager,
                viewId,
                fragmentIds
            )
        )
    }
}
