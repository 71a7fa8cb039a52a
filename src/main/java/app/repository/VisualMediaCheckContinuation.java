package app.repository;

import com.torribex.live.domain.models.visualmedia.VisualMedia;

/**
 * Passes a VisualMedia through unchanged if it is an Image or a Video. Every other value, null
 * included, throws IllegalArgumentException.
 */
public final class VisualMediaCheckContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        VisualMediaCheckContinuation visualMediaCheckContinuation = new VisualMediaCheckContinuation(2, $completion);
        // invokeSuspend reads the value to check back from L$0.
        visualMediaCheckContinuation.L$0 = value;
        return visualMediaCheckContinuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VisualMediaCheckContinuation) create((VisualMedia) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        VisualMedia media = (VisualMedia) this.L$0;
        if (!(media instanceof VisualMedia.Image) && !(media instanceof VisualMedia.Video)) {
            throw new IllegalArgumentException("VisualMedia object should implement MediaStoreFile interface");
        }
        return media;
    }

    public VisualMediaCheckContinuation(int arity, kotlin.coroutines.Continuation $completion) {
        super(arity, $completion);
    }
}
