/*
 * Holds a CompositeSource for later use; the column count does not change what is stored.
 */
package adapterholder

import app.data.sources.CompositeSource

class AdapterHolder(adapter: CompositeSource, columns: Int) {

    val adapter: CompositeSource

    init {
        // Every variant keeps only the adapter
        when (columns) {
            1 -> this.adapter = adapter
            else -> this.adapter = adapter
        }
    }

    /**
     * The copy is built with columns 0, which takes the else branch.
     */
    fun toArray(): Array<AdapterHolder> = arrayOf(AdapterHolder(adapter, 0))
}
