/*
 * Resume point for ProfileOtherViewModel.loadProfile: invokeSuspend saves the result, sets the
 * sign bit of flags, and calls loadProfile again with the same view model and this continuation.
 */
package app.profile2;

import com.torribex.live.domain.models.DataWrapper;
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileOtherLoadContinuation extends ContinuationImpl {
    /**
     * data and savedViewModel are neither read nor set in this class.
     */
    public DataWrapper data;
    public int flags;
    public Object result;
    public ProfileOtherViewModel savedViewModel;
    public final ProfileOtherViewModel viewModel;

    public ProfileOtherLoadContinuation(ProfileOtherViewModel profileOtherViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = profileOtherViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return ProfileOtherViewModel.loadProfile(this.viewModel, this);
    }
}
