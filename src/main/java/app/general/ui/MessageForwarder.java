/*
 * Turns each incoming String into a ToShareVideoAction and navigates the stored NavController with
 * it. Each call builds a fresh instance holding the string and then runs synchronously without
 * suspending.
 */
package app.general.ui;

import androidx.navigation.NavController;

import app.navigation2.ToShareVideoAction;

public final class MessageForwarder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object result;
    public final NavController target;

    public MessageForwarder(NavController navController, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = navController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NavController navController = this.target;
        kotlin.coroutines.Continuation continuation2 = continuation;
        MessageForwarder forwarder = new MessageForwarder(navController, continuation2);
        Object arg1 = obj;
        // The argument is held as an Object and read back as a String in invokeSuspend.
        forwarder.result = arg1;
        return forwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-String argument throws ClassCastException before any navigation happens.
        MessageForwarder forwarder = (MessageForwarder) create((String) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        forwarder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String path = (String) this.result;
        ToShareVideoAction toShareVideoAction = new ToShareVideoAction(path);
        // The navigation runs on the caller's thread, and NavController expects that to be the
        // main thread.
        this.target.navigate(toShareVideoAction);
        return kotlin.Unit.INSTANCE;
    }
}
