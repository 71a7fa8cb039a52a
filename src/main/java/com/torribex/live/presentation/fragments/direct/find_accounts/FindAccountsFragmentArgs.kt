/*
 * Holds the find-accounts screen's optional search query and moves it in and out of navigation
 * arguments under the key "searchQuery". toBundle and fromBundle round-trip it, and
 * fromSavedStateHandle reads the same key.
 */
package com.torribex.live.presentation.fragments.direct.find_accounts

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/** The arguments of FindAccountsFragment, in the form of Safe Args' generated classes. */
data class FindAccountsFragmentArgs(val searchQuery: String? = null) : NavArgs {

    /**
     * A null query is still stored under the key, so fromBundle hands back null again rather than
     * a default.
     */
    fun toBundle(): Bundle = Bundle().apply { putString("searchQuery", searchQuery) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindAccountsFragmentArgs = FindAccountsFragmentArgs(bundle.getString("searchQuery"))

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FindAccountsFragmentArgs =
            FindAccountsFragmentArgs(savedStateHandle.get<String>("searchQuery"))
    }
}
