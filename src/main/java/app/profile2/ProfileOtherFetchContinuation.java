/*
 * Resume point for ProfileOtherViewModel.updateAccessState: invokeSuspend saves the result, sets
 * the sign bit of flags, and calls updateAccessState again with the same view model and this
 * continuation.
 */
package app.profile2;

import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileOtherFetchContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    /**
     * Not read or set in this class.
     */
    public ProfileOtherViewModel savedViewModel;
    public final ProfileOtherViewModel viewModel;

    public ProfileOtherFetchContinuation(ProfileOtherViewModel profileOtherViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = profileOtherViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return ProfileOtherViewModel.updateAccessState(this.viewModel, this);
    }
}
