/*
 * Intent carrying a profile UUID; it prints as ProfileOther, the same as ProfileOtherEvent.
 */
package app.profile.work

data class ProfileOtherIntent(val profileUuid: String) : ProfileListEvent() {
    override fun toString(): String = "ProfileOther(profileUuid=$profileUuid)"
}
