package flows

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import observers.observe

/**
 * Collects the flow for the fragment's view while it is started, so no value reaches a view that is
 * gone.
 */
fun <T> Fragment.observeSafely(flow: Flow<T>, action: (T) -> Unit) = observe(viewLifecycleOwner, flow) { action(it) }
