/*
 * Gives the search screen one closed set of next destinations: two carry a uuid or tag string, two
 * carry nothing.
 */
package com.torribex.live.presentation.viewmodels.search

import app.search.SearchNavigation

/**
 * Where the search screen goes next.
 */
sealed interface SearchContentNavigation : SearchNavigation {
    class UuidKey(val uuid: String) : SearchContentNavigation
    class TagKey(val tag: String) : SearchContentNavigation
    object SearchKey : SearchContentNavigation
    object ToReelsCase : SearchContentNavigation
}
