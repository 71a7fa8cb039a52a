package app.chat.chooseuser;

import com.torribex.live.domain.models.direct.DialogsShareUser;
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel;

import lanrirex.UserUiModel;

import kc.m_2;

import zc.p_2;

public final class ShareUserMapper extends qc.i implements p_2 {
    public Object item;
    
    public final ChooseUserViewModel viewModel;

    public ShareUserMapper(ChooseUserViewModel chooseUserViewModel, oc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chooseUserViewModel;
    }

    @Override
    public final oc.d_2 create(Object obj, oc.d_2 continuation) {
        ShareUserMapper shareUserMapper = new ShareUserMapper(this.viewModel, continuation);
        // The incoming user is stored on the new copy, not on this instance, so each call maps its
        // own user.
        shareUserMapper.item = obj;
        return shareUserMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a DialogsShareUser, or the cast throws.
        return ((ShareUserMapper) create((DialogsShareUser) obj, (oc.d_2) obj2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);
        final DialogsShareUser recipient = (DialogsShareUser) this.item;
        // Selection reflects selectedUsers at mapping time; later selection changes show only
        // after mapping again.
        return new UserUiModel(recipient, this.viewModel.selectedUsers.containsKey(recipient.getUserUUID()));
    }
}
