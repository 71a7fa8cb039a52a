package app.profile.work

/**
 * What the edit-profile view model asks of its screen (EditProfileViewModel.saveEvents); the
 * screen's onNavigation handles each (ProfileEventHandler kind 25 is its other form, where the
 * objects are EditProfileAction.SAVED / UPDATE_FAILED / CONFIRM_EXIT).
 */
sealed interface ProfileEvent {
    /** Something was saved: the screen closes and tells the profile it changed. */
    object Success : ProfileEvent

    /** Nothing was saved. */
    object Error : ProfileEvent

    object LinkCopied : ProfileEvent

    /** Back with unsaved edits: the screen asks before it leaves. */
    object ConfirmExit : ProfileEvent

    /** Open the photo screen; photo = whether there is an avatar to remove. */
    class ChangePhotoRequest(val photo: Boolean) : ProfileEvent
}

typealias EditProfileEvent = ProfileEvent

/** validateEditProfile's name for the same request. */
typealias NicknameFilled = ProfileEvent.ChangePhotoRequest
