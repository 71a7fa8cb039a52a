/*
 * Passes a story repository, a user repository and an account provider straight to
 * StorySubscribeViewModel and adds no behaviour of its own.
 */
package com.torribex.live.presentation.viewmodels.base.story_subscribe;

import app.subscription.SubscriptionRepository;

import account.AccountProvider;

public final class ProfileStorySubscribeViewModel extends StorySubscribeViewModel {
    public ProfileStorySubscribeViewModel(
            SubscriptionRepository storyRepository,
            SubscriptionRepository userRepository,
            AccountProvider accountProvider
    ) {
        super(storyRepository, userRepository, accountProvider);
    }
}
