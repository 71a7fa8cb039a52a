package app.profileoptions;

import android.content.Context;
import android.support.v4.media.session.g_2;

import kc.f_2;
import kc.m_2;

import oc.d_2;

import pc.a_2;

import zc.p_2;

public final class ShareTextAction extends qc.i implements p_2 {

    public Object text;
    public final ProfileOptionsContext viewModel;

    public ShareTextAction(ProfileOptionsContext profileOptionsViewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = profileOptionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        d_2 continuation = (d_2) obj2;
        ShareTextAction shareTextAction = (ShareTextAction) create(str, continuation);
        m_2 unit = m_2.a;
        // The result of invokeSuspend is ignored; the caller always gets Unit.
        shareTextAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        ShareTextAction shareTextAction = new ShareTextAction(viewModel, continuation);
        // create is the only place text is set, so invokeSuspend shares the string passed here.
        shareTextAction.text = obj;
        return shareTextAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);

        Context context = viewModel.fragment.m0();
        String title = viewModel.chatViewModel.titleProvider.getTitle();
        String str = (String) text;
        // Standard Android intent extras: TITLE comes from the chat title provider, TEXT is the
        // emitted string.
        f_2[] extras = {new f_2("android.intent.extra.TITLE", title), new f_2("android.intent.extra.TEXT", str)};
        g_2.F(context, 2132017903, extras);
        return m_2.a;
    }
}
