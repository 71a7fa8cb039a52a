package app.flips3;

import app.comments.actions.FeedCallbackBase;
import app.story.helpers.ViewUtils;

import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PreviewActionCoroutine extends SuspendLambda implements Function2 {
    public final FlipsPublishPreviewFragment fragment;
    public Object data;

    public PreviewActionCoroutine(FlipsPublishPreviewFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PreviewActionCoroutine publishPreviewFragmentKt = new PreviewActionCoroutine(this.fragment, continuation);
        publishPreviewFragmentKt.data = value;
        return publishPreviewFragmentKt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh coroutine with the argument bound to data and runs it at once.
        // The body never suspends, so Unit is returned directly.
        PreviewActionCoroutine continuation = (PreviewActionCoroutine) create((NavBackStackEntry) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows first if the resume value carries a failure, so the player is never touched
        // after an error.
        ViewUtils.throwOnFailure(obj);
        // Plays only for this one id. Every other value pauses, so adding a new case means adding
        // a branch here.
        if (((NavBackStackEntry) this.data).b.h == 2131361830) {
            ((FeedCallbackBase) this.fragment.getPlayer()).play();
        } else {
            ((FeedCallbackBase) this.fragment.getPlayer()).pause();
        }
        return Unit.a;
    }
}
