package app.dialogs;

import Jc.D_2;
import Mc.v0_2;
import androidx.lifecycle.W_2;
import com.torribex.live.data.repositories.helpers.publication.Publication;
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel;
import java.util.Collection;
import app.story.helpers.l_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import lc.i;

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
		l_2.Y(object);
		Publication publication = (Publication) this.publication;
		boolean isNewMessage = publication.isNewMessage();
		if (isNewMessage) {
			String dialogUuid = publication.getMessageEvent().getDialogUUID();
			D_2.u(W_2.j(viewModel), null, null, new SendMessageCoroutine(viewModel, dialogUuid, publication.getMessage(), null), 3);
		} else if (publication.isDeleteMessage()) {
			String uuid = publication.getMessageEvent().getUuid();
			viewModel.launchSafeWithoutLoading(new ReadDialogCoroutine(viewModel, uuid, null));
		} else if (publication.isEditMessage()) {
			String uuid = publication.getEditEvent().getUuid();
			String text = publication.getEditEvent().getText();
			D_2.u(W_2.j(viewModel), null, null, new MarkDialogCoroutine(viewModel, uuid, text, null), 3);
		} else if (publication.isTypingMessage()) {
			String dialogUuid = publication.getDialogUuid();
			v0_2 typingState = viewModel.stateHolder;
			typingState.l(null, i.u0((Collection) typingState.getValue(), dialogUuid));
			D_2.u(W_2.j(viewModel), null, null, new RemoveAfterDelayCoroutine(viewModel, dialogUuid, null), 3);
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
