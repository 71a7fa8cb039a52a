package app.navigation6

import com.torribex.live.domain.models.DataWrapper
import kotlinx.coroutines.flow.FlowCollector

class DataWrapperCollector(val owner: FlowCollector<Any?>, val kind: Int) : FlowCollector<DataWrapper<*>> {
    override suspend fun emit(value: DataWrapper<*>) {
        // Any kind other than 0 or 1 behaves like 0. Kind 1 throws NullPointerException when data
        // is null.
        when (kind) {
            // Passes on only wrappers that carry data.
            0 -> if (value.data != null) owner.emit(value)
            // Unwraps the data, which must be present.
            1 -> owner.emit(value.data!!)
            else -> if (value.data != null) owner.emit(value)
        }
    }
}
