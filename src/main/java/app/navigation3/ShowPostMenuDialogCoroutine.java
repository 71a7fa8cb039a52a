/*
 * Reacts to each emitted pair of a post and its dialog parameters by building an options sheet on
 * the fragment and showing it. invoke routes through create, which copies the fragment reference
 * into a new instance and stores the pair in value. invokeSuspend then unpacks both halves and
 * adds a fixed entry, a subscription entry and a favorite choice before building. Every attached
 * action captures the fragment and the post, and the subscription action also the parameters.
 */
package app.navigation3;

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment;

import app.publication2.PublicationItem;
import app.coroutines.OtherDialogParams;
import chat.dialogs.OptionsSheetBuilder;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds and shows the options sheet for a post and the dialog parameters paired with it.
 */
public final class ShowPostMenuDialogCoroutine extends SuspendLambda implements Function2<Pair<PublicationItem, OtherDialogParams>, Continuation<? super Unit>, Object> {
    /**
     * Holds the pair given to create; it stays null on an instance that create did not produce.
     */
    public Object value;
    public final BaseAuthrizedPostsFragment fragment;

    public ShowPostMenuDialogCoroutine(BaseAuthrizedPostsFragment baseAuthrizedPostsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = baseAuthrizedPostsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowPostMenuDialogCoroutine showPostMenuDialogCoroutine = new ShowPostMenuDialogCoroutine(this.fragment, continuation);
        showPostMenuDialogCoroutine.value = obj;
        return showPostMenuDialogCoroutine;
    }

    @Override
    public final Object invoke(Pair<PublicationItem, OtherDialogParams> pair, Continuation<? super Unit> continuation) {
        return ((ShowPostMenuDialogCoroutine) create(pair, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null pair or a pair holding other types fails at these casts before any sheet is
        // built.
        Pair pair = (Pair) this.value;
        PublicationItem publicationItem = (PublicationItem) pair.getFirst();
        OtherDialogParams otherDialogParams = (OtherDialogParams) pair.getSecond();
        BaseAuthrizedPostsFragment postsFragment = this.fragment;
        // requireContext throws if the fragment is not attached, so this must run while it is.
        OptionsSheetBuilder optionsSheetBuilder = new OptionsSheetBuilder(postsFragment.requireContext());
        OptionsSheetBuilder.addOption(optionsSheetBuilder, 2132017413, new PostMenuAction(postsFragment, publicationItem, 9));
        // Only the label id depends on isSubscribed; the same PostMenuParamsAction, carrying the
        // parameters and the post, is attached in both cases.
        OptionsSheetBuilder.addOption(optionsSheetBuilder, !otherDialogParams.isSubscribed ? 2132017419 : 2132017420, new PostMenuParamsAction(postsFragment, otherDialogParams, publicationItem, 1));
        // addChoice receives the favorite flag, two label ids and two actions; which pair ends up
        // on the sheet is decided inside OptionsSheetBuilder.
        optionsSheetBuilder.addChoice(otherDialogParams.isFavorite, 2132017414, 2132017411, new PostMenuAction(postsFragment, publicationItem, 10), new PostMenuAction(postsFragment, publicationItem, 11));
        // The built sheet is shown at once and no reference is kept, so each emission opens a new
        // sheet.
        optionsSheetBuilder.build(new PostsFragmentCallback(postsFragment, 2)).show();
        return Unit.INSTANCE;
    }
}
