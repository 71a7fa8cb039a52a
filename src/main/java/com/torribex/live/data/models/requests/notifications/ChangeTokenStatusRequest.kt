package com.torribex.live.data.models.requests.notifications

/**
 * Turns the push notifications of this session's token on or off.
 */
data class ChangeTokenStatusRequest(val isEnabled: Boolean)
