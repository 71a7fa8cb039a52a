/*
 * Coroutine step that takes a list of accounts and submits it to the dialog's accounts adapter.
 * invoke calls create, which makes a fresh instance for the same dialog holding the list, then
 * runs invokeSuspend once. invokeSuspend rethrows a failed result, submits the list and returns
 * Unit without suspending.
 */
package accounts.ui;

import adapters.AccountsAdapter;
import com.torribex.live.presentation.fragments.accounts.AccountsDialog;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AccountsListUpdate extends SuspendLambda implements Function2<List<?>, Continuation<? super Unit>, Object> {
    public Object accounts;
    public final AccountsDialog dialog;

    public AccountsListUpdate(AccountsDialog accountsDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = accountsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountsListUpdate accountsListUpdate = new AccountsListUpdate(this.dialog, continuation);
        // The list lands on the new instance, not on this one, so each call submits only its own
        // list.
        accountsListUpdate.accounts = obj;
        return accountsListUpdate;
    }

    @Override
    public final Object invoke(List<?> list, Continuation<? super Unit> continuation) {
        return ((AccountsListUpdate) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        ((AccountsAdapter) this.dialog.accountsAdapter.getValue()).submitList((List) this.accounts);
        return Unit.INSTANCE;
    }
}
