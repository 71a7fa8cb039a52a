/*
 * Fills the logoutUseCase field of a SearchTagProfileViewModel that already exists. create wraps a
 * provider, and each injectMembers call takes a value from that provider and assigns it.
 */
package com.torribex.live.presentation.viewmodels.common;

import app.auth.LogoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTagProfileViewModel_MembersInjector implements MembersInjector<SearchTagProfileViewModel> {
    private final Provider<LogoutUseCase> logoutUseCaseProvider;

    public SearchTagProfileViewModel_MembersInjector(Provider<LogoutUseCase> logoutUseCaseProvider) {
        this.logoutUseCaseProvider = logoutUseCaseProvider;
    }

    public static MembersInjector<SearchTagProfileViewModel> create(Provider<LogoutUseCase> logoutUseCaseProvider) {
        return new SearchTagProfileViewModel_MembersInjector(logoutUseCaseProvider);
    }

    @Override
    public void injectMembers(SearchTagProfileViewModel instance) {
        // A second injectMembers call replaces the field with whatever the provider returns that
        // time.
        instance.logoutUseCase = this.logoutUseCaseProvider.get();
    }
}
