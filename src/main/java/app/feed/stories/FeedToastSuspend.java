/*
 * Coroutine body that shows a short message on the feed fragment for each FeedChangeType it
 * receives. invoke casts its first argument to FeedChangeType. create stores it in value on a new
 * instance tied to the same fragment. invokeSuspend turns its messageRes into text through the
 * fragment and shows it with CommentBindHelper against the fragment's view. invoke returns Unit
 * itself instead of the value of invokeSuspend.
 */
package app.feed.stories;

import android.content.Context;
import android.view.View;

import app.navigation3.FeedChangeType;
import app.concurrency.CommentBindHelper;

import com.torribex.live.presentation.fragments.feed.FeedFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FeedToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FeedFragment fragment;

    public FeedToastSuspend(FeedFragment fragment, Continuation c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeedToastSuspend feedToastSuspend = new FeedToastSuspend(fragment, continuation);
        feedToastSuspend.value = obj;
        return feedToastSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeedToastSuspend feedToastSuspend = (FeedToastSuspend) create((FeedChangeType) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        feedToastSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // messageRes is the only part of the change type that is used; it is turned into text
        // through the fragment's getStringById.
        int resourceId = ((FeedChangeType) value).messageRes;
        FeedFragment feedFragment = this.fragment;
        String string = feedFragment.getStringById(resourceId);
        String str = string;
        Context context = feedFragment.getContext();
        View inflate = feedFragment.getView();
        // The context, host activity and view all come from the fragment captured at construction.
        // The view and two zeros are passed to show.
        CommentBindHelper.makeToast(context, feedFragment.getHostActivity(), str, 2000L).show(inflate, 0, 0);
        return Unit.INSTANCE;
    }
}
