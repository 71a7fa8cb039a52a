/*
 * Holds two plain counts, requests and haters, with no range checks.
 */
package com.torribex.live.domain.models.direct

data class RequestsAmount(
    val requests: Int,
    val haters: Int
)
