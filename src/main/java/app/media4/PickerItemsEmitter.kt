/*
 * Pushes a pipeline state into the view model's data state flow.
 */
package app.media4

import app.flow.PipelineState

class PickerItemsEmitter(private val owner: BaseMediaViewModel) {
    suspend operator fun invoke(pipeline: PipelineState) {
        owner.dataState.emit(pipeline)
    }
}
