/*
 * Coroutine body that takes a publication item paired with dialog parameters for another profile,
 * then builds and shows an options sheet on the feed fragment. invoke casts its first argument to
 * a Pair. create stores that pair in value on a fresh instance bound to the same fragment.
 * invokeSuspend unpacks the pair and adds the options, each tied to a lambda that holds the
 * fragment and the item. The body never suspends: it runs to the end and returns Unit.
 */
package app.feed.stories;

import app.feed3.OtherDialogParams;
import app.publication2.PublicationItem;

import chat.dialogs.OptionsSheetBuilder;

import com.torribex.live.presentation.fragments.feed.FeedFragment;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FeedDialogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument given to create; invokeSuspend reads it back as the (item, profile
     * params) pair.
     */
    public Object value;
    public final FeedFragment fragment;

    public FeedDialogSuspend(FeedFragment fragment, Continuation c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeedDialogSuspend feedDialogSuspend = new FeedDialogSuspend(fragment, continuation);
        feedDialogSuspend.value = obj;
        return feedDialogSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeedDialogSuspend) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result carries a failure, so no sheet is built in that case.
        ResultKt.throwOnFailure(result);
        Pair params = (Pair) this.value;
        PublicationItem item = (PublicationItem) params.getFirst();
        OtherDialogParams otherProfile = (OtherDialogParams) params.getSecond();

        FeedFragment feedFragment = fragment;
        OptionsSheetBuilder optionsSheetBuilder = new OptionsSheetBuilder(feedFragment.getContext());
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, 2132017413, new FeedActionLambda(feedFragment, item, 6));
        // The id of this option depends on isSubscribed: one id when the profile is not
        // subscribed, the other when it is. Its lambda receives otherProfile as well as the item.
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, !otherProfile.isSubscribed ? 2132017419 : 2132017420, new FeedLaunchLambda(feedFragment, otherProfile, item, 1));
        // addChoice gets isFavorite, two ids and two lambdas tagged 7 and 8. Which one applies is
        // decided inside addChoice from that flag.
        optionsSheetBuilder.addChoice(otherProfile.isFavorite, 2132017414, 2132017411, new FeedActionLambda(feedFragment, item, 7), new FeedActionLambda(feedFragment, item, 8));
        // Builds the sheet with a factory tagged 19 and shows it at once.
        optionsSheetBuilder.build(new FeedFragmentFactory(feedFragment, 19)).show();
        return Unit.INSTANCE;
    }
}
