package app.stories2;

import kc.m_2;

/**
 * Suspend wrapper that passes its stored value to action.
 */
public final class ActionInvoker extends qc.i implements zc.p_2 {
    public Object value;
    public final zc.l_2 action;

    public ActionInvoker(zc.l_2 action, oc.d_2 completion) {
        super(2, completion);
        this.action = action;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 completion) {
        final ActionInvoker continuation = new ActionInvoker(this.action, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns invokeSuspend's result, so action's return value reaches the caller.
        return ((ActionInvoker) create(p1, (oc.d_2) p2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object source) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(source);
        return this.action.invoke(this.value);
    }
}
