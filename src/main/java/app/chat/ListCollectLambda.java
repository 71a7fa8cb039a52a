/*
 * Two-argument suspend lambda that takes a list of messages and gives it unchanged to the
 * controller's messagesFlow through k. create makes a fresh instance with the list bound. invoke
 * builds that instance and runs its body immediately.
 */
package app.chat;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ListCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object messages;

    public final ChatController controller;

    public ListCollectLambda(ChatController chatController, Continuation continuation) {
        super(2, continuation);
        this.controller = chatController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ListCollectLambda listCollectLambda = new ListCollectLambda(this.controller, continuation);
        // The first argument is kept in this field, and invokeSuspend reads it back from here.
        listCollectLambda.messages = obj;
        return listCollectLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListCollectLambda listCollectLambda = (ListCollectLambda) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Unit is returned whatever invokeSuspend yields; the body never returns the suspended
        // marker.
        listCollectLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result given on resume is rethrown here, before the list is read.
        ResultKt.throwOnFailure(obj);
        List messages = (List) this.messages;
        this.controller.messagesFlow.k(messages);
        return Unit.INSTANCE;
    }
}
