package app.profile.other.events

/** What the last change of a user's restrictions did, for the profile's message about it. */
sealed interface ProfileOtherStatus

object StoriesHidden : ProfileOtherStatus

object CommentsHidden : ProfileOtherStatus

object AllHidden : ProfileOtherStatus

object StoriesShown : ProfileOtherStatus

object CommentsShown : ProfileOtherStatus

object AllShown : ProfileOtherStatus
