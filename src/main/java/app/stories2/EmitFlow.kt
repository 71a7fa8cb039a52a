/*
 * Emits one fixed value on a shared flow each time it is invoked.
 */
package app.stories2

import kotlinx.coroutines.flow.MutableSharedFlow

class EmitFlow<T>(
    private val flow: MutableSharedFlow<T>,
    private val value: T
) {
    suspend operator fun invoke() {
        flow.emit(value)
    }
}
