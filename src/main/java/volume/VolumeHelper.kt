package volume

import kotlinx.coroutines.flow.StateFlow

/**
 * The post screens' sound switch: their view models hand both members on to one helper.
 */
interface VolumeHelper {
    val volumeState: StateFlow<Boolean>

    fun switchVolume()
}
