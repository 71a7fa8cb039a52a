/*
 * Applies a new SubscribeState to the profile view model according to the current one. It takes
 * the current state from the view model's subscribeStateFlow2 values via lc.i.j0. Depending on
 * that state's ordinal, it emits the new state to subscribeStateEvents, may emit false to
 * requestSentState, and may raise the subscribers count by one.
 */
package app.profile2;

import com.torribex.live.domain.models.SubscribeState;
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel;

import Jc.A_2;
import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubscribeStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscribeState state;
    public final ProfileOtherViewModel viewModel;

    public SubscribeStateUpdater(ProfileOtherViewModel profileOtherViewModel, SubscribeState subscribeState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileOtherViewModel;
        this.state = subscribeState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the argument and copies the view model and the new state into a fresh instance.
        return new SubscribeStateUpdater(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SubscribeStateUpdater createdContinuation = (SubscribeStateUpdater) create((A_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        createdContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfileOtherViewModel profileOtherViewModel = this.viewModel;
        // The cast fails if the chosen value is not a SubscribeState.
        SubscribeState currentState = (SubscribeState) lc.i.j0(profileOtherViewModel.subscribeStateFlow2.source.getValues());
        int ordinal = currentState.ordinal();
        SubscribeState subscribeState = this.state;
        MutableSharedFlow subscribeStateEvents = profileOtherViewModel.subscribeStateEvents;
        // Branches on the ordinal of the current subscribe state; other states are ignored.
        switch (ordinal) {
            case 3:
                // Ordinal 3: the event is emitted first; then RequestSent emits false to
                // requestSentState and skips the count, while any other new state adds one
                // subscriber.
                profileOtherViewModel.emitScoped(subscribeStateEvents, subscribeState);
                if (subscribeState == SubscribeState.RequestSent) {
                    Boolean bool = Boolean.FALSE;
                    profileOtherViewModel.emitScoped(profileOtherViewModel.requestSentState, bool);
                    break;
                }
                profileOtherViewModel.updateSubscribersCount(1);
                break;
            case 2:
                // Ordinal 2: only Subscribed adds one subscriber, and the count is updated before
                // the event is emitted, the reverse of the ordinal 3 order.
                if (subscribeState == SubscribeState.Subscribed) {
                    profileOtherViewModel.updateSubscribersCount(1);
                }
                profileOtherViewModel.emitScoped(subscribeStateEvents, subscribeState);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
