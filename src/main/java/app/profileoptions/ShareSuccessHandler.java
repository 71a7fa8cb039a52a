package app.profileoptions;

import com.torribex.live.domain.models.BaseResult;

import app.binders.ContentBinder;

import kc.m_2;

import oc.d_2;

import pc.a_2;

import zc.p_2;

public final class ShareSuccessHandler extends qc.i implements p_2 {

    public final ProfileOptionsContext viewModel;

    public ShareSuccessHandler(ProfileOptionsContext profileOptionsViewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = profileOptionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BaseResult.Success success = (BaseResult.Success) obj;
        d_2 continuation = (d_2) obj2;
        ShareSuccessHandler shareSuccessHandler = (ShareSuccessHandler) create(success, continuation);
        m_2 unit = m_2.a;
        shareSuccessHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        // The incoming value is dropped; only the view model is carried over.
        return new ShareSuccessHandler(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);

        ((ContentBinder) viewModel.chatFlow.getValue()).inflateAndBind();
        return m_2.a;
    }
}
