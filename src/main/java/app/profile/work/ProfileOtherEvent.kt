/*
 * Event carrying a profile UUID; it prints as ProfileOther, the same as ProfileOtherIntent.
 */
package app.profile.work

data class ProfileOtherEvent(val profileUuid: String) : SubscribersEvent() {
    override fun toString(): String = "ProfileOther(profileUuid=$profileUuid)"
}
