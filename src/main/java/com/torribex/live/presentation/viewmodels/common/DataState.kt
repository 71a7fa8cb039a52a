/*
 * Marks a load as in progress or finished with possibly null data.
 */
package com.torribex.live.presentation.viewmodels.common

sealed class DataState<out T> {

    class Loading<out T> : DataState<T>()

    class Received<out T>(val data: T?) : DataState<T>()
}
