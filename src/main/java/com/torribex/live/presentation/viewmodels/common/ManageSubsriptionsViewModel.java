/*
 * Three actions a screen takes on a profile id: subscribe, unsubscribe and open the profile.
 */
package com.torribex.live.presentation.viewmodels.common;

public interface ManageSubsriptionsViewModel {
    void subscribeTo(String profileId);

    void unsubscribe(String profileId);

    void openProfile(String profileId);
}
