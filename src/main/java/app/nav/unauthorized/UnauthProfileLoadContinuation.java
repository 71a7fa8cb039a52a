package app.nav.unauthorized;

import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel;

import app.coroutines2.c_2;

// Suspension state of UnauthorizedProfileViewModel.refreshState.
public final class UnauthProfileLoadContinuation extends c_2 {
    public UnauthorizedProfileViewModel savedViewModel;

    public Object result;

    public int state;

    public final UnauthorizedProfileViewModel viewModel;

    public UnauthProfileLoadContinuation(UnauthorizedProfileViewModel unauthorizedProfileViewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = unauthorizedProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resumption, so refreshState continues with
        // it instead of wrapping a new continuation.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.refreshState(this);
    }
}
