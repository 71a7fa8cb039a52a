/*
 * Carries the path of a selected cover as an immutable value compared by that path.
 */
package com.torribex.live.presentation.events

data class SelectedCoverEvent(val path: String)
