package app.registration;

import app.common.binding.ViewExtensionsKt;
import app.coroutines2.ArityContinuation;
import app.presentation.factories.NicknameValidationContinuation;
import app.story.helpers.ViewUtils;

import com.torribex.live.presentation.fragments.auth.registration.RegistrationNicknameFragment;
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel;

import kc.m_2;

import oc.d_2;

import pc.a_2;

import zc.p_2;

/**
 * Suspend lambda of arity two taking a nickname and a completion. Every call builds a fresh
 * instance, so a captured nickname is never shared between calls.
 */
public final class NicknameSubmitAction extends ArityContinuation implements p_2 {
    public Object nickname;

    public NicknameSubmitAction(RegistrationNicknameFragment fragment, d_2 completion) {
        super(2, completion);
        this.fragment = fragment;
    }


    @Override
    public final d_2 create(Object nickname, d_2 completion) {
        NicknameSubmitAction continuation = new NicknameSubmitAction(fragment, completion);
        continuation.nickname = nickname;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A nickname argument that is not a String fails here with ClassCastException.
        return ((NicknameSubmitAction) create((String) p1, (d_2) p2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        // A resumed result carrying a failure is rethrown before any work is done.
        ViewUtils.throwOnFailure(result);
        String nickname = (String) this.nickname;
        final RegistrationNicknameViewModel viewModel = fragment.getViewModel();
        final String nicknameString = ViewExtensionsKt.toStringOrEmpty(nickname);
        // Validation is launched on the view model and not awaited, so this step finishes at once.
        viewModel.launchSafeWithoutLoading(new NicknameValidationContinuation(viewModel, nicknameString, null));
        return m_2.a;
    }

    public final RegistrationNicknameFragment fragment;
}
