/*
 * Holds one push notification on/off flag per category from a response and copies each flag
 * unchanged into the domain NotificationSettings.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.domain.models.NotificationSettings

data class NotificationSettingsData(
    val pushMess: Boolean,
    val pushComm: Boolean,
    val pushLike: Boolean,
    val pushNewSubs: Boolean,
    val pushPost: Boolean,
    val pushHideMess: Boolean,
    val pushMentions: Boolean,
) {

    /**
     * Unlike MediaData, this class does not implement DataMapper, so callers call toValue
     * directly; each flag is passed by name, so the order of constructor parameters does not
     * matter.
     */
    fun toValue(): NotificationSettings =
        NotificationSettings(
            pushMess = pushMess,
            pushComm = pushComm,
            pushLike = pushLike,
            pushNewSubs = pushNewSubs,
            pushPost = pushPost,
            pushHideMess = pushHideMess,
            pushMentions = pushMentions
        )
}
