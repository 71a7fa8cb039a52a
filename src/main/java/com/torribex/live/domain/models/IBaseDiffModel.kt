package com.torribex.live.domain.models

/**
 * Redeclaring equals forces no override, because Any already supplies one.
 */
interface IBaseDiffModel<T> {
    override fun equals(other: Any?): Boolean

    val id: T
}
