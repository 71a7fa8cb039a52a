/*
 * Represents a profile as a search result item, with an optional recently flag and a full name
 * built only from the name parts present.
 */
package com.torribex.live.domain.models

data class ProfileItem(
    override val uuid: String,
    val login: String,
    val name: String?,
    val surname: String?,
    val avatar: String? = "",
    val isRecently: Boolean = false,
    val isApply: Boolean
) : SearchItem {

    /**
     * Use to fullname profile
     */
    val fullName: String
        get() {
            // Null and empty parts count alike: name "Ann" with null surname gives "Ann", and both
            // missing give "" with no stray space.
            return when {
                !name.isNullOrEmpty() && !surname.isNullOrEmpty() -> "$name $surname"
                !name.isNullOrEmpty() && surname.isNullOrEmpty() -> name
                name.isNullOrEmpty() && !surname.isNullOrEmpty() -> surname
                else -> ""
            }
        }
}
