package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The read side of a [MutableEventFlow]: its events, which no reader can emit. */
typealias EventFlow<T> = SharedFlow<T>

/** The read side of [events]. */
fun <T> EventFlow(events: MutableSharedFlow<T>): EventFlow<T> = events.asSharedFlow()

/** One-off events (a tap, a navigation), kept for no later collector. */
fun <T> MutableEventFlow(): MutableSharedFlow<T> = MutableSharedFlow()

/** A value that collectors see now and on each change, starting from [value]. */
fun <T> MutableValueFlow(value: T): MutableStateFlow<T> = MutableStateFlow(value)
