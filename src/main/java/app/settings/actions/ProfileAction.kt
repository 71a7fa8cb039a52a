package app.settings.actions

/**
 * An event that asks for a profile to be opened (BlacklistViewModel's events flow).
 */
interface ProfileAction {
    /** Leaves the list (FragmentCallbackAdapter's ProfileAction.Back). */
    object Back : ProfileAction
}
