/*
 * Coroutine body that shows an options sheet for a publication item, given a pair of that item and
 * a Boolean. invoke casts its first argument to a Pair. create copies the pair into value on a new
 * instance bound to the same fragment. invokeSuspend unpacks the pair and adds four options and
 * one choice, each acting through a FeedActionLambda that holds the fragment and the item. The
 * body does not suspend and returns Unit.
 */
package app.feed.stories;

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

public final class FeedSettingsDialogSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final FeedFragment fragment;

    public FeedSettingsDialogSuspend(FeedFragment fragment, Continuation c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FeedSettingsDialogSuspend feedSettingsDialogSuspend = new FeedSettingsDialogSuspend(fragment, continuation);
        feedSettingsDialogSuspend.value = obj;
        return feedSettingsDialogSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FeedSettingsDialogSuspend) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Pair params = (Pair) value;
        PublicationItem item = (PublicationItem) params.getFirst();
        // Unboxes the second element of the pair; a null there throws NullPointerException on this
        // line.
        boolean newCommentsState = ((Boolean) params.getSecond()).booleanValue();

        FeedFragment feedFragment = this.fragment;
        OptionsSheetBuilder optionsSheetBuilder = new OptionsSheetBuilder(feedFragment.getContext());
        // item.commentsHidden selects the label id: one id when comments are hidden, another when
        // they are not. The action is the same tag-0 lambda in both cases.
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, item.commentsHidden ? 2132017416 : 2132017412, new FeedActionLambda(feedFragment, item, 0));
        // The flag passed to addChoice comes from the pair, not from the item. Its two lambdas
        // carry tags 1 and 2.
        optionsSheetBuilder.addChoice(newCommentsState, 2132017414, 2132017411, new FeedActionLambda(feedFragment, item, 1), new FeedActionLambda(feedFragment, item, 2));
        // This lambda uses the two-argument constructor with the item first and no tag, unlike the
        // tagged ones around it.
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, 2132017418, new FeedActionLambda(item, feedFragment));
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, 2132017415, new FeedActionLambda(feedFragment, item, 4));
        OptionsSheetBuilder.addOptionById(optionsSheetBuilder, 2132017417, new FeedActionLambda(feedFragment, item, 5));
        // Builds the sheet with factory tag 18 (FeedDialogSuspend uses 19) and shows it.
        optionsSheetBuilder.build(new FeedFragmentFactory(feedFragment, 18)).show();
        return Unit.INSTANCE;
    }
}
