/*
 * Forwards each FlowEvent into the view model's pagingState, suspending the caller for as long as
 * that emit suspends.
 */
package flips.picker

import app.flow.FlowEvent
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel

class FlipsContentEmitter(val viewModel: ChooseFlipsContentViewModel) :
    suspend (FlowEvent) -> Unit {
    override suspend operator fun invoke(value: FlowEvent): Unit = viewModel.pagingState.emit(value)
}
