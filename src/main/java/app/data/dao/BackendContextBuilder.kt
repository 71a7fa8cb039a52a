/*
 * Collects a backend name, an optional byte array and a delivery priority in untyped fields, then
 * build checks the required ones and assembles a BackendContext.
 */
package app.data.dao

import priority.DeliveryPriority
import transport.BackendContext

// Moved out of MediaCacheTask (its kind 6): builds a BackendContext.
class BackendContextBuilder {

    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    fun build(): BackendContext {
        // The names of absent required fields are joined, each with a leading space. With both
        // absent, the message reads "Missing required properties: backendName priority". second
        // may stay null.
        var missing = if (first as String? == null) " backendName" else ""
        if (third as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return BackendContext(first as String, second as ByteArray?, third as DeliveryPriority)
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }
}
