/*
 * Pairs a profile with its subscription state.
 */
package com.torribex.live.domain.models

data class OtherProfileInfo(
    val profileInfo: ProfileInfo,
    val subscribeState: SubscribeState
) {

    companion object {

        /**
         * Fallback value made of the not-found profile and the Unsubscribed state.
         */
        fun notFound(): OtherProfileInfo {
            return OtherProfileInfo(ProfileInfo.notFound(), SubscribeState.Unsubscribed)
        }
    }
}
