/*
 * Dialog kinds keyed by an integer id.
 */
package com.torribex.live.domain.models.direct

enum class DialogType(val id: Int) {
    DIALOG(0),
    REQUEST(1),
    UNKNOWN(2);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given id.
         */
        fun from(type: Int) = values().first { it.id == type }
    }
}
