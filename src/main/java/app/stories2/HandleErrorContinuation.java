package app.stories2;

import com.torribex.live.domain.models.DataWrapper;

import kc.m_2;

/**
 * Hands each emitted DataWrapper to model.handleError.
 */
public final class HandleErrorContinuation extends qc.i implements zc.p_2 {
    public Object data;
    public final BaseViewModel model;

    public HandleErrorContinuation(BaseViewModel model, oc.d_2 completion) {
        super(2, completion);
        this.model = model;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 completion) {
        // A fresh instance per call keeps each DataWrapper separate.
        final HandleErrorContinuation continuation = new HandleErrorContinuation(this.model, completion);
        continuation.data = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a DataWrapper or null; any other type throws ClassCastException here.
        HandleErrorContinuation continuation = (HandleErrorContinuation) create((DataWrapper) p1, (oc.d_2) p2);
        m_2 result = m_2.a;
        // invoke returns result whatever the body returns.
        continuation.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(source);
        DataWrapper dataWrapper = (DataWrapper) this.data;
        this.model.handleError(dataWrapper);
        return m_2.a;
    }
}
