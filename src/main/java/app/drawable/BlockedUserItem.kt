package app.drawable

/** A row of the blocked accounts list: the user's uuid, full name, avatar and login. */
data class BlockedUserItem(
    val uuid: String,
    val name: String,
    val avatar: String,
    val nickname: String,
)
