package app.dialogs;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.torribex.live.data.repositories.helpers.publication.Publication;
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel;
import java.util.Collection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sends each incoming publication to exactly one branch. A publication with several flags set
 * takes only the first matching branch, in the order new, delete, edit, typing. A publication
 * matching none does nothing.
 */
public final class PublicationHandler extends SuspendLambda implements Function2 {

	public Object publication;

	public final DialogsViewModel viewModel;

	public PublicationHandler(final DialogsViewModel dialogsViewModel, final Continuation continuation) {
		super(2, continuation);
		viewModel = dialogsViewModel;
	}

	@Override
	public final Object invokeSuspend(final Object object) {
		// Runs before the publication is read, so a value this call rejects stops the handler
		// before any branch runs.
		kotlin.ResultKt.throwOnFailure(object);
		Publication publication = (Publication) this.publication;
		boolean isNewMessage = publication.isNewMessage();
		if (isNewMessage) {
			String dialogUuid = publication.getMessageEvent().getDialogUUID();
			kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendMessageCoroutine(viewModel, dialogUuid, publication.getMessage(), null));
		} else if (publication.isDeleteMessage()) {
			String uuid = publication.getMessageEvent().getUuid();
			viewModel.launchSafeWithoutLoading(new ReadDialogCoroutine(viewModel, uuid, null));
		} else if (publication.isEditMessage()) {
			String uuid = publication.getEditEvent().getUuid();
			String text = publication.getEditEvent().getText();
			kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MarkDialogCoroutine(viewModel, uuid, text, null));
		} else if (publication.isTypingMessage()) {
			String dialogUuid = publication.getDialogUuid();
			MutableStateFlow typingState = viewModel.stateHolder;
			typingState.setValue(kotlin.collections.CollectionsKt.plus((Collection) typingState.getValue(), dialogUuid));
			kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveAfterDelayCoroutine(viewModel, dialogUuid, null));
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(final Object object, final Continuation continuation) {
		// Uses a fresh instance for each publication, so concurrent emissions never share the
		// publication field.
		PublicationHandler publicationHandler = new PublicationHandler(viewModel, continuation);
		publicationHandler.publication = object;
		return publicationHandler;
	}

	@Override
	public final Object invoke(final Object object1, final Object object2) {
		// Throws ClassCastException if the first argument is not a Publication.
		return ((PublicationHandler) create((Publication) object1, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
}
