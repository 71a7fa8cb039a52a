/*
 * Generic contract exposing one read-only identifier whose type T the implementer chooses.
 */
package com.torribex.live.domain.models.visualmedia

interface Album<T> {
    val id: T
}
