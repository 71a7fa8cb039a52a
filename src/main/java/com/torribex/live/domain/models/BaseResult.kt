/*
 * Outcome without payload: a shared Success singleton, or Error wrapping a Throwable.
 */
package com.torribex.live.domain.models

sealed class BaseResult {
    object Success : BaseResult()
    data class Error(val error: Throwable) : BaseResult()
}
