/*
 * Builds serializable share analytics payloads, written under the JSON key "Android" with a nested
 * social string.
 */
package com.torribex.live.domain.models.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareEvent(@SerialName("Android") val androidEvent: AndroidEvent) {
    companion object {
        fun inApp() = ShareEvent(AndroidEvent("InApp"))

        fun link() = ShareEvent(AndroidEvent("link"))

        fun more() = ShareEvent(AndroidEvent("more"))

        /**
         * Passes the app name through unchanged, so it may equal one of the fixed labels above.
         */
        fun thirdPartyApp(appName: String) = ShareEvent(AndroidEvent(appName))
    }

    @Serializable
    data class AndroidEvent(val social: String)
}
