package app.dialogs;

import Hc.p_2;
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stores each emitted account list in itemsState.
 */
public final class DialogsListUpdater extends SuspendLambda implements Function2 {

	public Object list;

	public final DialogsViewModel viewModel;

	public DialogsListUpdater(final DialogsViewModel dialogsViewModel, final Continuation continuation) {
		super(2, continuation);
		viewModel = dialogsViewModel;
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		kotlin.ResultKt.throwOnFailure(object);
		List accountList = (List) list;
		// When the check on the current query holds, the query is cleared before the list is
		// stored. An observer of itemsState therefore sees the cleared query.
		if (p_2.D(viewModel.getSearchQuery())) {
			viewModel.searchQuery = (String) null;
		}
		viewModel.itemsState.k(accountList);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		// Uses a new instance per emission, so the list field is never shared between calls.
		DialogsListUpdater dialogsListUpdater = new DialogsListUpdater(viewModel, continuation);
		dialogsListUpdater.list = object;
		return dialogsListUpdater;
	}

	@Override
	public final Object invoke(final Object object1, final Object object2) {
		// Throws ClassCastException if the first argument is not a List.
		return ((DialogsListUpdater) create((List) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
}
