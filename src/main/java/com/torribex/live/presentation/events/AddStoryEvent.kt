/*
 * Carries a list of paths; generated equality compares the lists element by element, in order.
 */
package com.torribex.live.presentation.events

data class AddStoryEvent(val paths: List<String>)
