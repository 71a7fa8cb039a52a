/*
 * Suspend lambda that maps a DialogsShareUser to a UserUiModel, together with a flag telling
 * whether that user is selected in ChooseUserViewModel. invoke casts its first argument to
 * DialogsShareUser, create stores it in item on a fresh copy, and invokeSuspend reads it back and
 * builds the model in one step without suspending.
 */
package app.chat.chooseuser;

import com.torribex.live.domain.models.direct.DialogsShareUser;
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel;

import lanrirex.UserUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
public final class ShareUserMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    
    public final ChooseUserViewModel viewModel;

    public ShareUserMapper(ChooseUserViewModel chooseUserViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chooseUserViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ShareUserMapper shareUserMapper = new ShareUserMapper(this.viewModel, continuation);
        // Each copy holds its own item, so mapping several users never shares state between runs.
        shareUserMapper.item = obj;
        return shareUserMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareUserMapper) create((DialogsShareUser) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        final DialogsShareUser recipient = (DialogsShareUser) this.item;
        // Selection is only a key check on the user's UUID: a user counts as selected while
        // selectedUsers holds that UUID, and the map's values are never read.
        return new UserUiModel(recipient, this.viewModel.selectedUsers.containsKey(recipient.getUserUUID()));
    }
}
