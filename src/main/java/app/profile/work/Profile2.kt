/*
 * Holds the six text fields of an edited profile; its toString labels itself Profile, not
 * Profile2.
 */
package app.profile.work

data class Profile2(
    val avatar: String,
    val nickname: String,
    val name: String,
    val surname: String,
    val description: String,
    val link: String
) {
    override fun toString(): String =
        "Profile(avatar=$avatar, nickname=$nickname, name=$name, surname=$surname, description=$description, link=$link)"
}
