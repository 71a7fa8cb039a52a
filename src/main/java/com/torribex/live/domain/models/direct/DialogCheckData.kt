/*
 * Integer type codes 0, 1 and -1 map to active, applied and declined; any other value matches none
 * of them.
 */
package com.torribex.live.domain.models.direct

data class DialogCheckData(val dialogUuid: String?, val type: Int) {
    fun isActive(): Boolean = type == 0

    fun isApplied(): Boolean = type == 1

    fun isDeclined(): Boolean = type == -1
}
