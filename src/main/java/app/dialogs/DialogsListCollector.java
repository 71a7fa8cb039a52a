package app.dialogs;

import app.chat.holder.ChatHolderAdapter;
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsFragment;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Passes each emitted list to the fragment's adapter.
 */
public final class DialogsListCollector extends SuspendLambda implements Function2 {

	public Object list;

	public final DialogsFragment fragment;

	public DialogsListCollector(final DialogsFragment dialogsFragment, final Continuation continuation) {
		super(2, continuation);
		fragment = dialogsFragment;
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		kotlin.ResultKt.throwOnFailure(object);
		List items = (List) list;
		((ChatHolderAdapter) fragment.adapter.getValue()).bind(items);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		// Uses a new instance per emission, so the list field is never shared between calls.
		final DialogsListCollector dialogsListCollector = new DialogsListCollector(fragment, continuation);
		dialogsListCollector.list = object;
		return dialogsListCollector;
	}

	@Override
	public final Object invoke(final Object object1, final Object object2) {
		// Throws ClassCastException if the first argument is not a List.
		return ((DialogsListCollector) create((List) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
}
