/*
 * Holds one user's subscription entry, with a mutable subscribe state and a display name built
 * from the name and surname.
 */
package com.torribex.live.domain.models

data class Subscription(
    val uuid: String,
    val userUUID: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    var subscribeState: SubscribeState,
    val isReverseSubscribed: Boolean,
    val isApply: Boolean,
) {

    /**
     * Adds the space only when both parts are non-empty, so "Ann" with an empty surname gives
     * "Ann", and two empty parts give "".
     */
    val fullName
        get() = if (name.isNotEmpty() && surname.isNotEmpty())
            "$name $surname"
        else if (name.isNotEmpty() && surname.isEmpty()) name
        else if (name.isEmpty() && surname.isNotEmpty()) surname
        else ""
}
