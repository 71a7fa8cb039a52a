/*
 * Builds the signed-out search view model by passing its injected use cases and account provider
 * straight to the shared search view model, changing only what a profile tap does.
 */
package com.torribex.live.presentation.fragments.unathorized.searchcontent

import account.AccountProvider
import app.ui.dispatch.UuidHolder
import app.usecase.ProfileItemsUseCase
import app.usecase.UseCase
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Several use cases go to base parameters with other names, e.g. loadMoreUsersUseCase to nextPage
 * and loadMoreProfilesUseCase to userProfiles; since all but one share the UseCase type, a swapped
 * pairing still compiles.
 */
@HiltViewModel
class UnauthorizedSearchContentViewModel @Inject constructor(
    featuredContentUseCase: UseCase,
    searchUseCase: UseCase,
    popularContentUseCase: UseCase,
    profileItemsUseCase: ProfileItemsUseCase,
    loadMoreUsersUseCase: UseCase,
    recentSearchesUseCase: UseCase,
    followingUseCase: UseCase,
    loadMoreLiveStreamsUseCase: UseCase,
    loadMoreVideosUseCase: UseCase,
    loadMoreProfilesUseCase: UseCase,
    accountProvider: AccountProvider,
) : SearchContentViewModel(
    featuredContent = featuredContentUseCase,
    searchResults = searchUseCase,
    popularContent = popularContentUseCase,
    profileItems = profileItemsUseCase,
    nextPage = loadMoreUsersUseCase,
    recentSearches = recentSearchesUseCase,
    followingUsers = followingUseCase,
    liveStreams = loadMoreLiveStreamsUseCase,
    videos = loadMoreVideosUseCase,
    userProfiles = loadMoreProfilesUseCase,
    accountProvider = accountProvider,
) {

    /**
     * A tapped profile becomes a UuidHolder with that profile's uuid, emitted on navigationEvents
     * in place of the base class's handling.
     */
    override fun onProfileClicked(profileItem: ProfileItem) {
        emitScoped(navigationEvents, UuidHolder(profileItem.uuid))
    }

}
