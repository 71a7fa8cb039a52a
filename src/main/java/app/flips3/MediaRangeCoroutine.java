package app.flips3;

import app.story.helpers.ViewUtils;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

public final class MediaRangeCoroutine extends SuspendLambda implements Function4 {
    public long endMs;
    public long startMs;
    public String video;

    public MediaRangeCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    /**
     * Arity 4 means three values plus the continuation. Each call gets a new instance, so these
     * fields never hold values from another call.
     */
    @Override
    public final Object a(Object obj, Object obj2, Object obj3, Object obj4) {
        String video = (String) obj;
        long startMs = ((Number) obj2).longValue();
        long endMs = ((Number) obj3).longValue();
        Continuation continuation = (Continuation) obj4;
        MediaRangeCoroutine mediaRangeCoroutine = new MediaRangeCoroutine(4, continuation);
        mediaRangeCoroutine.video = video;
        mediaRangeCoroutine.startMs = startMs;
        mediaRangeCoroutine.endMs = endMs;
        return mediaRangeCoroutine.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwOnFailure(obj);
        // Boxes both longs into the Triple. The body never suspends, so the result is returned
        // directly.
        return new Triple(this.video, new Long(this.startMs), new Long(this.endMs));
    }
}
