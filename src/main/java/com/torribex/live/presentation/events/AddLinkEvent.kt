/*
 * Carries a link and its description as one immutable value whose generated equality compares both
 * fields.
 */
package com.torribex.live.presentation.events

data class AddLinkEvent(val link: String, val description: String)
