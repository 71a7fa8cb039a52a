package app.repository;

import com.torribex.live.domain.models.visualmedia.VisualMedia;

/**
 * Passes a VisualMedia through unchanged if it is an Image or a Video. Every other value, null
 * included, throws IllegalArgumentException.
 */
public final class VisualMediaCheckContinuation extends qc.i implements zc.p_2 {
    public Object L$0;

    @Override
    public final oc.d_2 create(Object value, oc.d_2 $completion) {
        VisualMediaCheckContinuation visualMediaCheckContinuation = new VisualMediaCheckContinuation(2, $completion);
        // invokeSuspend reads the value to check back from L$0.
        visualMediaCheckContinuation.L$0 = value;
        return visualMediaCheckContinuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VisualMediaCheckContinuation) create((VisualMedia) p1, (oc.d_2) p2)).invokeSuspend(kc.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pc.a_2 coroutine_suspended = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y($result);
        VisualMedia media = (VisualMedia) this.L$0;
        if (!(media instanceof VisualMedia.Image) && !(media instanceof VisualMedia.Video)) {
            throw new IllegalArgumentException("VisualMedia object should implement MediaStoreFile interface");
        }
        return media;
    }

    public VisualMediaCheckContinuation(int arity, oc.d_2 $completion) {
        super(arity, $completion);
    }
}
