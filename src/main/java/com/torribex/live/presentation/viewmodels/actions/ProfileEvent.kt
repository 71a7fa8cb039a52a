package com.torribex.live.presentation.viewmodels.actions

/** What the actions list asks of its screen about one user. */
sealed class ProfileEvent {
    data class Profile(val userUuid: String) : ProfileEvent()

    data class Post(val postUuid: String) : ProfileEvent()

    data class MarkSubscribedTo(val userUuid: String) : ProfileEvent()

    data class ClearSubscribedTo(val userUuid: String) : ProfileEvent()
}
