package app.coroutine;

import kc.m_2;

/**
 * Two-argument suspend block that keeps its first argument in value.
 */
public final class ValueContinuation extends qc.i implements zc.p_2 {
    public Object value;

    @Override
    public final oc.d_2 create(Object value, oc.d_2 completion) {
        final ValueContinuation continuation = new ValueContinuation(2, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a String or null; any other type throws ClassCastException here.
        ValueContinuation continuation = (ValueContinuation) create((String) p1, (oc.d_2) p2);
        m_2 result = m_2.a;
        // invoke returns result whatever invokeSuspend returns.
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(source);
        String it = (String) this.value;
        return m_2.a;
    }

    public ValueContinuation(int arity, oc.d_2 completion) {
        super(arity, completion);
    }
}
