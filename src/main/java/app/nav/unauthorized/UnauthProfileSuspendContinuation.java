/*
 * On resume, the incoming value is stored in result and the top bit of state is set. The static
 * fetchProfile is then called with the bound view model and this object, so it continues from the
 * fields kept here.
 */
package app.nav.unauthorized;

import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of UnauthorizedProfileViewModel.fetchProfile.
public final class UnauthProfileSuspendContinuation extends ContinuationImpl {

    public UnauthorizedProfileViewModel savedViewModel;
    public Object value;
    public Object result;
    public int state;
    /**
     * Fixed at construction; it is the view model for which fetchProfile is re-entered on each
     * resume.
     */
    public final UnauthorizedProfileViewModel viewModel;

    public UnauthProfileSuspendContinuation(UnauthorizedProfileViewModel unauthorizedProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = unauthorizedProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return UnauthorizedProfileViewModel.fetchProfile(this.viewModel, this);
    }
}
