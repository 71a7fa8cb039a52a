/*
 * Turns each emitted FeedChangeType into a popup message over a fragment. invoke passes the value
 * to create, which builds a fresh instance sharing the same fragment and stores the value in that
 * copy. invokeSuspend then runs to completion in one pass with no suspension point. It reads the
 * value's type field as a string resource on the fragment, shows the text anchored to the
 * fragment's root view, and returns Unit.
 */
package app.navigation3;

import android.content.Context;
import android.view.View;

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment;

import app.concurrency.CommentBindHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the message for a feed change as a short popup over the fragment's view.
 */
public final class ShowErrorToastCoroutine extends SuspendLambda implements Function2<FeedChangeType, Continuation<? super Unit>, Object> {
    /**
     * Set only by create; invokeSuspend casts it to FeedChangeType, so running a copy that create
     * did not build fails the cast.
     */
    public Object value;
    public final BaseAuthrizedPostsFragment fragment;

    public ShowErrorToastCoroutine(BaseAuthrizedPostsFragment baseAuthrizedPostsFragment, Continuation continuation) {
        // Arity 2 matches Function2: the emitted value plus the continuation.
        super(2, continuation);
        this.fragment = baseAuthrizedPostsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowErrorToastCoroutine showErrorToastCoroutine = new ShowErrorToastCoroutine(this.fragment, continuation);
        showErrorToastCoroutine.value = obj;
        return showErrorToastCoroutine;
    }

    @Override
    public final Object invoke(FeedChangeType feedChangeType, Continuation<? super Unit> continuation) {
        return ((ShowErrorToastCoroutine) create(feedChangeType, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure; the value passed by invoke is always
        // Unit, so that path never throws.
        ResultKt.throwOnFailure(obj);
        int type = ((FeedChangeType) this.value).type;
        BaseAuthrizedPostsFragment baseAuthrizedPostsFragment = this.fragment;
        // type is used as a string resource id, so each FeedChangeType must carry the id of an
        // existing string.
        String message = baseAuthrizedPostsFragment.getString(type);
        // requireContext and requireView throw IllegalStateException when the fragment is detached
        // or has no view.
        Context context = baseAuthrizedPostsFragment.requireContext();
        View view = baseAuthrizedPostsFragment.requireView();
        CommentBindHelper.make(context, baseAuthrizedPostsFragment.K(), message, 2000L).showAt(view, 0, 0);
        return Unit.INSTANCE;
    }
}
