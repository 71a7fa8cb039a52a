/*
 * Carries a single path string as an immutable value compared by that path.
 */
package com.torribex.live.presentation.events

data class AddPhotoEvent(val path: String)
