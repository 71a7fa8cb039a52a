/*
 * Models two keyboard changes, a visibility flag and a new height; plain classes compare by
 * reference.
 */
package com.torribex.live.presentation.events

/**
 * Keyboard events
 */

sealed class KeyboardEvent {

    class Visibility(val isVisible: Boolean) : KeyboardEvent()
    class HeightChanged(val height: Int) : KeyboardEvent()
}
