package com.torribex.live.presentation.fragments.unathorized.searchcontent

import account.AccountProvider
import app.ui.dispatch.UuidHolder
import app.usecase.ProfileItemsUseCase
import app.usecase.UseCase
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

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
    featuredContentUseCase = featuredContentUseCase,
    searchUseCase = searchUseCase,
    popularContentUseCase = popularContentUseCase,
    profileItemsUseCase = profileItemsUseCase,
    loadMoreUsersUseCase = loadMoreUsersUseCase,
    recentSearchesUseCase = recentSearchesUseCase,
    followingUseCase = followingUseCase,
    loadMoreLiveStreamsUseCase = loadMoreLiveStreamsUseCase,
    loadMoreVideosUseCase = loadMoreVideosUseCase,
    loadMoreProfilesUseCase = loadMoreProfilesUseCase,
    accountProvider = accountProvider,
) {

    override fun onProfileClicked(profileItem: ProfileItem) {
        emitScoped(navigationEvents, UuidHolder(profileItem.uuid))
    }

}
