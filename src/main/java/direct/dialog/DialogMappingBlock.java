/*
 * Suspend lambda of two arguments that maps a Dialog through DialogExtensions.mapDialog. invoke
 * builds a fresh instance through create, which stores the Dialog, and runs it at once; the body
 * never suspends, so the mapped value comes back directly.
 */
package direct.dialog;

import com.torribex.live.domain.models.direct.Dialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import mappers.DialogExtensions;

public final class DialogMappingBlock extends SuspendLambda implements Function2 {

    public Object dialog;

    public DialogMappingBlock(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // Each call gets its own instance, so separate invocations never share the dialog field.
        final DialogMappingBlock dialogMappingBlock = new DialogMappingBlock(2, continuation);
        dialogMappingBlock.dialog = value;
        return dialogMappingBlock;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Dialog and p2 a Continuation, or the casts throw ClassCastException.
        return ((DialogMappingBlock) create((Dialog) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and no mapping happens.
        ResultKt.throwOnFailure(result);
        final Dialog dialog = (Dialog) this.dialog;

        return DialogExtensions.mapDialog(dialog);
    }
}
