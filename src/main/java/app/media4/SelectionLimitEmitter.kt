/*
 * Emits true while fewer items are selected than the view model's computed maximum.
 */
package app.media4

class SelectionLimitEmitter(private val owner: BaseMediaViewModel) {
    suspend operator fun invoke() {
        val result = owner.items.size < owner.computeItemCount()
        owner.limitNotExceeded.emit(result)
    }
}
