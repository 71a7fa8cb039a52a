/*
 * Holds seven on/off push notification flags, plus a factory for the all-off value.
 */
package com.torribex.live.domain.models

data class NotificationSettings(
    val pushMess: Boolean,
    val pushComm: Boolean,
    val pushLike: Boolean,
    val pushNewSubs: Boolean,
    val pushPost: Boolean,
    val pushHideMess: Boolean,
    val pushMentions: Boolean
) {

    companion object {
        /**
         * Each call builds a new instance with every flag false; as a data class, any two results
         * compare equal.
         */
        fun defaultValue(): NotificationSettings {
            return NotificationSettings(
                pushMess = false,
                pushComm = false,
                pushLike = false,
                pushNewSubs = false,
                pushPost = false,
                pushHideMess = false,
                pushMentions = false
            )
        }
    }
}
