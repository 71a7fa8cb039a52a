/*
 * Wraps an array of content descriptions and replaces the generated equality, which would compare
 * array references. Two events match when their arrays hold equal elements in the same order.
 */
package com.torribex.live.presentation.events

import com.torribex.live.presentation.viewmodels.common.ContentDescription

data class CompletePhotoTagProfileEvent(val contentDescription: Array<ContentDescription>) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so an instance of another class never matches.
        if (javaClass != other?.javaClass) return false

        other as CompletePhotoTagProfileEvent

        if (!contentDescription.contentEquals(other.contentDescription)) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash follows the same element-wise rule as equals, so equal events hash alike in
        // hash-based collections.
        return contentDescription.contentHashCode()
    }
}
