/*
 * A searchable entry, identified by its uuid string.
 */
package com.torribex.live.domain.models

interface SearchItem {
    val uuid: String
}
