package com.torribex.live.domain.models

data class Subscriber(
    val uuid: String,
    val userUUID: String,
    val avatar: String,
    val login: String,
    val name: String,
    val surname: String,
    val isReverseSubscribed: Boolean,

    var subscribeState: SubscribeState,

    val isApply: Boolean
) {

    /**
     * @return full name or just [name] if [surname] is empty or
     * just [surname] if [name] is empty
     * or empty string if both values are empty
     */

    val fullName: String
        get() = if (name.isEmpty() || surname.isEmpty()) {
            // Reached only when at least one part is empty. For example, name "Ann" with an empty
            // surname gives "Ann", and two empty parts give "".
            when {
                name.isNotEmpty() && surname.isEmpty() -> name
                name.isEmpty() && surname.isNotEmpty() -> surname
                else -> ""
            }
        } else {
            "$name $surname"
        }
}
