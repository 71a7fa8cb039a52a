package app.general.ui;

import G1.I_2;

import app.navigation2.ToShareVideoAction;

/**
 * Wraps each emitted string in a ToShareVideoAction and passes it to target.o.
 */
public final class MessageForwarder extends qc.i implements zc.p_2 {
    public Object result;
    public final I_2 target;

    public MessageForwarder(I_2 navController, oc.d_2 continuation) {
        this.target = navController;
        super(2, continuation);
    }

    @Override
    public final oc.d_2 create(Object obj, oc.d_2 continuation) {
        I_2 navController = this.target;
        oc.d_2 continuation2 = continuation;
        MessageForwarder forwarder = new MessageForwarder(navController, continuation2);
        Object arg1 = obj;
        forwarder.result = arg1;
        return forwarder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each element must be a String; any other type throws ClassCastException here.
        MessageForwarder forwarder = (MessageForwarder) create((String) obj, (oc.d_2) obj2);
        kc.m_2 unit = kc.m_2.a;
        forwarder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);
        String path = (String) this.result;
        ToShareVideoAction toShareVideoAction = new ToShareVideoAction(path);
        this.target.o(toShareVideoAction);
        return kc.m_2.a;
    }
}
