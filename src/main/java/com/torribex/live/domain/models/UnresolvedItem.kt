/*
 * Search item that carries only its uuid and no other data.
 */
package com.torribex.live.domain.models

data class UnresolvedItem(
    override val uuid: String
) : SearchItem
