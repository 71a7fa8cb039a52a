package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph that shows [fragment]. */
fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

/** Listens, while [fragment] is started, for the results that the screens it opened set under [key]. */
fun setResultListener(fragment: Fragment, key: String, listener: (String, Bundle) -> Unit) =
    fragment.setFragmentResultListener(key, listener)
