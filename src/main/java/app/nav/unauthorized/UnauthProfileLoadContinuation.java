/*
 * When resumed, invokeSuspend stores the incoming value in result, marks state and calls
 * refreshState again on the same view model with this object as its continuation. refreshState
 * then continues from the fields kept here.
 */
package app.nav.unauthorized;

import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of UnauthorizedProfileViewModel.refreshState.
public final class UnauthProfileLoadContinuation extends ContinuationImpl {
    public UnauthorizedProfileViewModel savedViewModel;

    public Object result;

    public int state;

    public final UnauthorizedProfileViewModel viewModel;

    public UnauthProfileLoadContinuation(UnauthorizedProfileViewModel unauthorizedProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = unauthorizedProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, keeping the lower bits unchanged, so that refreshState sees the call
        // as a resume.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.refreshState(this);
    }
}
