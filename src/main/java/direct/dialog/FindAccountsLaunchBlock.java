/*
 * Suspend lambda that refreshes a FindAccountsFragment's adapter when run. invoke makes a fresh
 * copy through create, keeping the same fragment, and runs it at once; the body never suspends and
 * returns Unit.
 */
package direct.dialog;

import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FindAccountsLaunchBlock extends SuspendLambda implements Function2 {

    public final FindAccountsFragment fragment;

    public FindAccountsLaunchBlock(final FindAccountsFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The incoming value is ignored; only the fragment is carried over.
        return new FindAccountsLaunchBlock(fragment, continuation);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be Unit or null for the cast to succeed.
        return ((FindAccountsLaunchBlock) create((Unit) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so refresh is skipped.
        ResultKt.throwOnFailure(result);
        fragment.getAdapter().refresh();
        return Unit.INSTANCE;
    }
}
