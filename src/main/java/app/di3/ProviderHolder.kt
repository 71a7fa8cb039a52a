package app.di3

import androidx.lifecycle.ViewModelProvider
import app.postvideo.AddFriendsViewModelOwner
import app.upload.ChatViewModelFactory

/**
 * The assisted factory of the content-description view model (SwitchingProvider providerId 0,
 * case 1): ChatViewModelFactory builds the view model from the application component behind
 * viewModelComponent.
 */
class ProviderHolder(@JvmField val viewModelComponent: SwitchingProvider) {

    /** The factory of the video tag-people screen's view model, for the video and tags its arguments hold. */
    fun create(args: AddFriendsViewModelOwner): ViewModelProvider.Factory = ChatViewModelFactory(this, args.content)
}
