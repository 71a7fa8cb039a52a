package userusecases

import app.fragments.ProfileStoriesRemoteMediator

/**
 * Stores the shown user's first page of posts from the server (profile/getPosts) in the database,
 * where the guest's profile grid reads them; uuid is the user's, set once the profile is loaded.
 */
class SaveUserInfoUseCase(private val mediator: ProfileStoriesRemoteMediator) {
    var uuid: String = ""

    suspend operator fun invoke() {
        mediator.userUuid = uuid
        mediator.refresh()
    }
}
