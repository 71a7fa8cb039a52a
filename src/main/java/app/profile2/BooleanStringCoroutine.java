/*
 * Pairs a boolean with a string. invoke takes a Boolean, a String and a Continuation, builds a
 * fresh instance holding both, and runs invokeSuspend, which returns Pair(flag, text). Both index
 * branches, 0 and any other value, do the same work.
 */
package app.profile2;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class BooleanStringCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean flag;
    /**
     * Selects the branch in invoke and invokeSuspend; the new instance built in invoke gets 0 when
     * this index is 0 and 1 otherwise.
     */
    public final int index;
    public String text;

    public BooleanStringCoroutine(int arity, int index, Continuation continuation) {
        super(arity, continuation);
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int currentIndex = this.index;
        // A null or non-Boolean first argument throws.
        boolean flag = ((Boolean) obj).booleanValue();
        // text may be null; it is stored as is.
        String text = (String) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (currentIndex) {
            case 0:
                BooleanStringCoroutine booleanStringCoroutine = new BooleanStringCoroutine(3, 0, continuation);
                booleanStringCoroutine.flag = flag;
                booleanStringCoroutine.text = text;
                // Returns the Pair directly; for example, invoke(true, "a", c) gives Pair(true,
                // "a").
                return booleanStringCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                BooleanStringCoroutine booleanStringCoroutine2 = new BooleanStringCoroutine(3, 1, continuation);
                booleanStringCoroutine2.flag = flag;
                booleanStringCoroutine2.text = text;
                return booleanStringCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return new Pair(Boolean.valueOf(this.flag), this.text);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return new Pair(Boolean.valueOf(this.flag), this.text);
        }
    }
}
