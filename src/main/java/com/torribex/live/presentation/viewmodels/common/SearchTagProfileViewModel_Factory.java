/*
 * Builds SearchTagProfileViewModel instances from two providers. get takes a fresh
 * SearchProfilesUseCase for the constructor and then sets the logoutUseCase field from the second
 * provider, so each call to get asks both providers again.
 */
package com.torribex.live.presentation.viewmodels.common;

import app.auth.LogoutUseCase;

import app.search.SearchProfilesUseCase;

import javax.inject.Provider;

public final class SearchTagProfileViewModel_Factory implements Provider<SearchTagProfileViewModel> {
    private final Provider<SearchProfilesUseCase> searchProfilesUseCaseProvider;
    private final Provider<LogoutUseCase> logoutUseCaseProvider;

    public SearchTagProfileViewModel_Factory(Provider<SearchProfilesUseCase> searchProfilesUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider) {
        this.searchProfilesUseCaseProvider = searchProfilesUseCaseProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }

    @Override
    public SearchTagProfileViewModel get() {
        SearchTagProfileViewModel instance = newInstance(searchProfilesUseCaseProvider.get());
        // The logout use case is not a constructor argument; it is assigned here after
        // construction, the same way SearchTagProfileViewModel_MembersInjector assigns it.
        instance.logoutUseCase = logoutUseCaseProvider.get();
        return instance;
    }

    public static SearchTagProfileViewModel_Factory create(Provider<SearchProfilesUseCase> searchProfilesUseCaseProvider, Provider<LogoutUseCase> logoutUseCaseProvider) {
        return new SearchTagProfileViewModel_Factory(searchProfilesUseCaseProvider, logoutUseCaseProvider);
    }

    /**
     * newInstance only calls the constructor, so a caller that uses it directly must set
     * logoutUseCase itself.
     */
    public static SearchTagProfileViewModel newInstance(SearchProfilesUseCase searchProfilesUseCase) {
        return new SearchTagProfileViewModel(searchProfilesUseCase);
    }
}
