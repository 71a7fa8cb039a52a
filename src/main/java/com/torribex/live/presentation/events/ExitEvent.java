/*
 * Marker event with no state; receivers react to its type alone.
 */
package com.torribex.live.presentation.events;

public final class ExitEvent {
}
