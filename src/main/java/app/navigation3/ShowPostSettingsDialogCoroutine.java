/*
 * Reacts to each emitted pair of a post and a flag by building and showing a settings options
 * sheet on the fragment. create stores the pair in a fresh instance that shares the fragment, and
 * invokeSuspend unpacks it in a single pass. The entries come from the post's pinned and
 * commentsHidden fields, from the paired flag, and from three fixed options. Each entry is backed
 * by a PostMenuAction capturing the fragment and the post.
 */
package app.navigation3;

import com.torribex.live.presentation.fragments.posts.BaseAuthrizedPostsFragment;

import app.publication2.PublicationItem;
import chat.dialogs.OptionsSheetBuilder;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds and shows the settings sheet for a post together with its favorite state.
 */
public final class ShowPostSettingsDialogCoroutine extends SuspendLambda implements Function2<Pair<PublicationItem, Boolean>, Continuation<? super Unit>, Object> {
    /**
     * Holds the pair given to create; invokeSuspend casts it back, so it must be a Pair of
     * PublicationItem and Boolean.
     */
    public Object value;
    public final BaseAuthrizedPostsFragment fragment;

    public ShowPostSettingsDialogCoroutine(BaseAuthrizedPostsFragment baseAuthrizedPostsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = baseAuthrizedPostsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowPostSettingsDialogCoroutine showPostSettingsDialogCoroutine = new ShowPostSettingsDialogCoroutine(this.fragment, continuation);
        showPostSettingsDialogCoroutine.value = obj;
        return showPostSettingsDialogCoroutine;
    }

    @Override
    public final Object invoke(Pair<PublicationItem, Boolean> pair, Continuation<? super Unit> continuation) {
        return ((ShowPostSettingsDialogCoroutine) create(pair, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Pair pair = (Pair) this.value;
        PublicationItem publicationItem = (PublicationItem) pair.getFirst();
        // Unboxing throws NullPointerException if the pair carries a null Boolean.
        boolean booleanValue = ((Boolean) pair.getSecond()).booleanValue();
        BaseAuthrizedPostsFragment postsFragment = this.fragment;
        // requireContext throws if the fragment is detached, before any entry is added.
        OptionsSheetBuilder optionsSheetBuilder = new OptionsSheetBuilder(postsFragment.requireContext());
        // The pinned state picks between unpin (action 0) and pin (action 7); the delete entry asks to
        // confirm the deletion (action 1). Actions 1 and 5 pass the item first, which selects the
        // other PostMenuAction constructor (both build the same action).
        optionsSheetBuilder.addChoice(publicationItem.pinned, 2132017919, 2132017759, new PostMenuAction(postsFragment, publicationItem, 0), new PostMenuAction(postsFragment, publicationItem, 7));
        // Only the label id depends on commentsHidden; action 2 is attached either way.
        OptionsSheetBuilder.addOption(optionsSheetBuilder, publicationItem.commentsHidden ? 2132017416 : 2132017412, new PostMenuAction(postsFragment, publicationItem, 2));
        // The flag from the pair, not a field of the post, drives this choice, with actions 3 and
        // 4 as its two branches.
        optionsSheetBuilder.addChoice(booleanValue, 2132017414, 2132017411, new PostMenuAction(postsFragment, publicationItem, 3), new PostMenuAction(postsFragment, publicationItem, 4));
        OptionsSheetBuilder.addOption(optionsSheetBuilder, 2132017418, new PostMenuAction(publicationItem, postsFragment, 5));
        OptionsSheetBuilder.addOption(optionsSheetBuilder, 2132017415, new PostMenuAction(postsFragment, publicationItem, 6));
        OptionsSheetBuilder.addOption(optionsSheetBuilder, 2132017417, new PostMenuAction(publicationItem, postsFragment, 1));
        // PostsFragmentCallback gets 1 here, while the post menu sheet passes 2. The sheet is
        // shown immediately and not retained.
        optionsSheetBuilder.build(new PostsFragmentCallback(postsFragment, 1)).show();
        return Unit.INSTANCE;
    }
}
