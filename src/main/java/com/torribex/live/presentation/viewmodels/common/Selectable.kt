/*
 * Wraps an item with selection flags and a number for adapters; both diff checks use full
 * data-class equality.
 */
package com.torribex.live.presentation.viewmodels.common

import app.adapters.DiffComparable

data class Selectable<T>(
    val item: T,
    var isSelectable: Boolean = false,
    var isSelected: Boolean = false,
    var number: Int = 0
) : DiffComparable {
    override fun isSame(item: DiffComparable) = this == item
    override fun isSameContent(item: DiffComparable) = this == item
}
