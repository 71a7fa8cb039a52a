/*
 * Assigns integer ids to search result kinds.
 */
package com.torribex.live.domain.models

enum class SearchItemType(val id: Int) {
    None(0),
    Account(1),
    Tag(2);

    companion object {

        /**
         * An unknown id such as 5 yields None rather than throwing.
         */
        operator fun get(i: Int): SearchItemType {
            return values().firstOrNull { it.id == i } ?: None
        }

    }
}
