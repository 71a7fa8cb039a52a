/*
 * Holds a single notification token string for a request.
 */
package com.torribex.live.data.models.requests.notifications

class RefreshNotificationToken(
    val token: String
)
