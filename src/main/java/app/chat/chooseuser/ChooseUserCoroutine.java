package app.chat.chooseuser;

import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment;

import kc.m_2;

import zc.p_2;

/**
 * Two-argument suspend lambda whose only work is refreshing the fragment's adapter.
 */
public final class ChooseUserCoroutine extends qc.i implements p_2 {
    
    public final ChooseUserFragment fragment;

    public ChooseUserCoroutine(ChooseUserFragment chooseUserFragment, oc.d_2 continuation) {
        super(2, continuation);
        this.fragment = chooseUserFragment;
    }

    @Override
    public final oc.d_2 create(Object obj, oc.d_2 continuation) {
        return new ChooseUserCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs it at once; the result is always Unit.
        ChooseUserCoroutine coroutine = (ChooseUserCoroutine) create(obj, (oc.d_2) obj2);
        m_2 unit = m_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);
        this.fragment.getAdapter().refresh();
        return m_2.a;
    }
}
