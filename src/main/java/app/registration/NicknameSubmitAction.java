/*
 * Coroutine body that takes a submitted nickname and starts validation of it on the registration
 * view model. create() builds a new instance with the same fragment and a fresh completion, and
 * stores the argument in nickname. invoke() chains create() and invokeSuspend(), so each call runs
 * on its own instance. invokeSuspend() gets the fragment's view model and passes a
 * NicknameValidationContinuation to launchSafeWithoutLoading.
 */
package app.registration;

import app.common.binding.ViewExtensionsKt;
import app.coroutines2.ArityContinuation;
import app.presentation.factories.NicknameValidationContinuation;
import app.story.helpers.ViewUtils;

import com.torribex.live.presentation.fragments.auth.registration.RegistrationNicknameFragment;
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class NicknameSubmitAction extends ArityContinuation implements Function2<Object, Object, Object> {
    /**
     * Only create() sets this. An instance built directly by the constructor leaves it null.
     */
    public Object nickname;

    public NicknameSubmitAction(RegistrationNicknameFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }


    @Override
    public final Continuation create(Object nickname, Continuation completion) {
        NicknameSubmitAction continuation = new NicknameSubmitAction(fragment, completion);
        continuation.nickname = nickname;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to String here, so any other type throws ClassCastException before a
        // continuation is made.
        return ((NicknameSubmitAction) create((String) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwOnFailure(result);
        String nickname = (String) this.nickname;
        final RegistrationNicknameViewModel viewModel = fragment.getViewModel();
        final String nicknameString = ViewExtensionsKt.toStringOrEmpty(nickname);
        viewModel.launchSafeWithoutLoading(new NicknameValidationContinuation(viewModel, nicknameString, null));
        // Returns Unit without suspending, so the caller always gets a finished result.
        return Unit.INSTANCE;
    }

    /**
     * Set in the constructor and passed on to every instance that create() builds.
     */
    public final RegistrationNicknameFragment fragment;
}
