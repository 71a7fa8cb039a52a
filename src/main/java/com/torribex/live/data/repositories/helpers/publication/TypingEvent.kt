/*
 * Marks typing activity in one dialog, identified only by its UUID.
 */
package com.torribex.live.data.repositories.helpers.publication

data class TypingEvent(val dialogUUID: String)
