package app.albevik

/**
 * A row of the restricted accounts list: the user, full name, avatar and login, and whether their
 * stories and comments are restricted.
 */
data class AlbevikItem(
    val uuid: String,
    val name: String,
    val avatar: String,
    val nickname: String,
    val stories: Boolean,
    val comments: Boolean,
)
