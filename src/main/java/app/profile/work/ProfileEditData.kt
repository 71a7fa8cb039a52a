/*
 * Request bundling six non-null profile strings, from avatar through link.
 */
package app.profile.work

class ProfileEditData(
    val avatar: String,
    val nickname: String,
    val name: String,
    val surname: String,
    val description: String,
    val link: String
) : Request
