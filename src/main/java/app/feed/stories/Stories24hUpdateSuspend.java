package app.feed.stories;

import app.stories3.EvvoDorItem;

import com.torribex.live.presentation.fragments.feed.Stories24hViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that replaces storyListState with the list built from one EvvoDorItem.
 */
public final class Stories24hUpdateSuspend extends SuspendLambda implements Function2 {
    public Object value;
    public final Stories24hViewModel model;

    public Stories24hUpdateSuspend(Stories24hViewModel model, Continuation c) {
        super(2, c);
        this.model = model;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Stories24hUpdateSuspend stories24hUpdateSuspend = new Stories24hUpdateSuspend(model, continuation);
        stories24hUpdateSuspend.value = obj;
        return stories24hUpdateSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body's result is discarded and Unit is always returned.
        Stories24hUpdateSuspend ss = (Stories24hUpdateSuspend) create((EvvoDorItem) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ss.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        EvvoDorItem item = (EvvoDorItem) value;
        kotlinx.coroutines.flow.MutableStateFlow state = model.storyListState;
        // A null item clears the state to an empty list instead of failing.
        List list = item == null
            ? CollectionsKt.emptyList()
            : kotlin.collections.CollectionsKt.listOf(item);
        // getClass() only forces a null check on state before the write.
        state.getClass();
        state.setValue(list);
        return Unit.INSTANCE;
    }
}
