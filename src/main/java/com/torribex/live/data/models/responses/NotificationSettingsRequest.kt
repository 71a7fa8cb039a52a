/*
 * Carries seven notification toggles as a request body, each copied from the matching push flag of
 * the domain settings.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.NotificationSettings

data class NotificationSettingsRequest (
    val likes: Boolean,
    val messages: Boolean,
    val comments: Boolean,
    val subscriptions: Boolean,
    val posts: Boolean,
    val hideMessage: Boolean,
    val mentions: Boolean
) {
    companion object {
        fun fromSettings(settings: NotificationSettings): NotificationSettingsRequest {
            // Arguments are positional, so reordering these lines would silently send a flag under
            // another field's name.
            return NotificationSettingsRequest(
                settings.pushLike,
                settings.pushMess,
                settings.pushComm,
                settings.pushNewSubs,
                settings.pushPost,
                settings.pushHideMess,
                settings.pushMentions,
            )
        }
    }
}
