/*
 * Turns flip rows and their holders into abstract hooks with no bodies and no shared state, so a
 * subclass supplies every behaviour: equality checks between old and new keys, values and holders,
 * and offset, typeface, swap, node, key, state and thread callbacks.
 */
package app.concurrency

import graphics.OffsetTarget

/**
 * The abstract members R8 had merged into ViewUtils (moved here, unchanged); ViewUtils keeps its
 * static helpers.
 */
abstract class ItemCallbacks {
    abstract fun areItemsEqual(
        viewHolder: FlipItem,
        oldItem: ItemKey,
        newItem: ItemKey
    ): Boolean

    abstract fun areValuesEqual(
        viewHolder: FlipItem,
        oldValue: Any?,
        newValue: Any?
    ): Boolean

    /**
     * Either holder may be null, so an implementation has to decide how a missing side compares.
     */
    abstract fun areChangesEqual(
        viewHolder: FlipItem,
        first: ItemHolder?,
        second: ItemHolder?
    ): Boolean

    abstract fun applyOffset(
        source: OffsetTarget,
        offset: Float,
        times: Float
    )

    abstract fun setTypefaceStyle(
        clearFlag: Typeface?,
        flag: Boolean
    )

    abstract fun onSwap(
        viewHolder: ItemHolder?,
        target: ItemHolder?
    )

    abstract fun getNode(viewHolder: FlipItem): ItemHolder?

    abstract fun setState(flag: Int)

    /**
     * Null means the row has no key.
     */
    abstract fun getValue(viewHolder: FlipItem): ItemKey?

    abstract fun onThreadChanged(
        t: ItemHolder,
        start: Thread
    )
}
