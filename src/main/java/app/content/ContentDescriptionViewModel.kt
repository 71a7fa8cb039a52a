package app.content

/** ChatViewModelFactory's name for the video post's tag-people view model (its kind 1). */
typealias ContentDescriptionViewModel = viewmodels.PostVideoAddFriendsViewModel
