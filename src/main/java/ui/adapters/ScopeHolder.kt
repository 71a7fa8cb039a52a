package ui.adapters

import kotlinx.coroutines.CoroutineScope

/** A view holder that collects flows in its own scope. */
interface ScopeHolder {
    val scope: CoroutineScope
}
