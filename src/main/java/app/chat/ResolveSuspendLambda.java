/*
 * Three-argument suspend lambda with three possible bodies. Variant 0 takes a String and a second
 * value and returns the String. Variant 2 takes a FlowState and a LoadStateData and returns the
 * FlowState. Variant 1 takes a FlowCollector and a Throwable, touches its captured FlowSource and
 * returns Unit. invoke always builds a new instance holding the needed value and calls
 * invokeSuspend on it directly, so the receiving instance is never changed.
 */
package app.chat;

import app.flow.FlowSource;
import app.flow.FlowState;
import app.flow.LoadStateData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResolveSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Holds the String, FlowSource or FlowState that the chosen body returns or touches; its type
     * depends on variant.
     */
    public Object value;

    // Selects which of the merged lambda bodies runs
    public final int variant;

    /**
     * General constructor for variants 0 and 2. value starts null and is set by the caller
     * afterwards, as invoke does.
     */
    public ResolveSuspendLambda(int arity, int variant, Continuation continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    /**
     * Constructor for variant 1 that captures the FlowSource. Arity is fixed at 3 to match
     * Function3.
     */
    public ResolveSuspendLambda(FlowSource flowSource, Continuation continuation) {
        super(3, continuation);
        this.variant = 1;
        this.value = flowSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int variant = this.variant;
        Object captured = this.value;
        switch (variant) {
            case 0:
                String str = (String) obj;
                kc.h_2 second = (kc.h_2) obj2;
                Continuation continuation = (Continuation) obj3;
                // Variant 0 binds the first argument as value; the result is the String itself,
                // returned through invokeSuspend.
                ResolveSuspendLambda resolveSuspendLambda = new ResolveSuspendLambda(3, 0, continuation);
                resolveSuspendLambda.value = str;
                return resolveSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                FlowCollector flowCollector = (FlowCollector) obj;
                Throwable th = (Throwable) obj2;
                Continuation continuation2 = (Continuation) obj3;
                // The new instance takes this instance's captured FlowSource; only the
                // continuation comes from the arguments.
                ResolveSuspendLambda resolveSuspendLambda2 = new ResolveSuspendLambda((FlowSource) captured, continuation2);
                Unit unit = Unit.INSTANCE;
                resolveSuspendLambda2.invokeSuspend(unit);
                // Variant 1 returns Unit whatever invokeSuspend produced, unlike variants 0 and 2,
                // which return its result.
                return unit;
            default:
                FlowState flowState = (FlowState) obj;
                LoadStateData loadStateData = (LoadStateData) obj2;
                Continuation continuation3 = (Continuation) obj3;
                // Variant 2 mirrors variant 0 but binds a FlowState. For example, invoking with
                // state S gives back S.
                ResolveSuspendLambda resolveSuspendLambda3 = new ResolveSuspendLambda(3, 2, continuation3);
                resolveSuspendLambda3.value = flowState;
                return resolveSuspendLambda3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object captured = this.value;
        switch (this.variant) {
            case 0:
                // throwOnFailure rethrows when the resumed value is a failed Result; otherwise the
                // captured String is returned as it is.
                ResultKt.throwOnFailure(obj);
                return (String) captured;
            case 1:
                ResultKt.throwOnFailure(obj);
                FlowSource flowSource = (FlowSource) captured;
                // getClass works only as a null check here: a null captured FlowSource throws
                // NullPointerException.
                flowSource.getClass();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                return (FlowState) captured;
        }
    }
}
