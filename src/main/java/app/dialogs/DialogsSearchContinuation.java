/*
 * Continuation object used when DialogsViewModel.loadDialogs suspends; resuming it calls
 * loadDialogs again for the same view model.
 */
package app.dialogs;

import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DialogsSearchContinuation extends ContinuationImpl {

	public DialogsViewModel dialogsViewModel;

	public String cursor;

	public List items;

	public Object result;

	public int labelState;

	public final DialogsViewModel viewModel;

	public DialogsSearchContinuation(DialogsViewModel dialogsViewModel, ContinuationImpl continuation) {
		super(continuation);
		viewModel = dialogsViewModel;
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		result = object;
		// Sets the top bit of the label and passes this same continuation back to loadDialogs,
		// with the resume value kept in result.
		labelState |= Integer.MIN_VALUE;
		return DialogsViewModel.loadDialogs(viewModel, (String) null, this);
	}
}
