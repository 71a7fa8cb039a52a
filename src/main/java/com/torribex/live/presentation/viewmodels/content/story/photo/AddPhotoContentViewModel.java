/*
 * Media picker view model that passes its MultiRoleDelegate to BaseMediaViewModel and overrides
 * computeItemCount to return maxPhotos, fixed at 4.
 */
package com.torribex.live.presentation.viewmodels.content.story.photo;

import app.media3.MultiRoleDelegate;

import app.media4.BaseMediaViewModel;

public final class AddPhotoContentViewModel extends BaseMediaViewModel {
    public AddPhotoContentViewModel(MultiRoleDelegate delegate) {
        super(delegate);
    }

    public final int maxPhotos = 4;

    @Override
    public final int computeItemCount() {
        return maxPhotos;
    }
}
