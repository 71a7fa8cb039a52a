/*
 * Empty marker interface: it declares no members and only groups event types.
 */
package com.torribex.live.domain.models.events;

public interface Event {
}
