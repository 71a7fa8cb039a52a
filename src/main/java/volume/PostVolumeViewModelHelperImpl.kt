package volume

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds whether post videos play with sound; each switch flips it.
 */
class PostVolumeViewModelHelperImpl @Inject constructor() : VolumeHelper {
    private val state = MutableStateFlow(false)

    override val volumeState: StateFlow<Boolean> = state.asStateFlow()

    override fun switchVolume() {
        state.value = !state.value
    }
}
