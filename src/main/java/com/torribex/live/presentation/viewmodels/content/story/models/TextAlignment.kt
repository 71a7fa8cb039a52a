/*
 * Maps three text alignments to numeric ids and Gravity flags, cycles through them and looks one
 * up by id.
 */
package com.torribex.live.presentation.viewmodels.content.story.models

import android.view.Gravity

enum class TextAlignment(
    val id: Int,
    val res: Int
) {
    Left(1, Gravity.START or Gravity.CENTER_VERTICAL),
    Center(2, Gravity.CENTER),
    Right(3, Gravity.END or Gravity.CENTER_VERTICAL);

    fun next(): TextAlignment {
        return when (this) {
            Left -> Center
            Center -> Right
            Right -> Left
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given id, for example 0 or 4.
         */
        fun resolve(value: Int) : TextAlignment {
            return values().first { it.id == value }
        }
    }
}
