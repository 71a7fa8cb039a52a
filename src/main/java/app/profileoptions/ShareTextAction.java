/*
 * Suspend lambda that opens a share chooser for a piece of text, titled with the chat view model's
 * title. create stores the text on a new instance, and invoke runs that instance's body
 * immediately with Unit.
 */
package app.profileoptions;

import android.content.Context;
import helpers.ContextDialogs;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class ShareTextAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create; invokeSuspend reads it back as a String.
     */
    public Object text;
    public final ProfileOptionsContext viewModel;

    public ShareTextAction(ProfileOptionsContext profileOptionsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileOptionsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Continuation continuation = (Continuation) obj2;
        ShareTextAction shareTextAction = (ShareTextAction) create(str, continuation);
        Unit unit = Unit.INSTANCE;
        shareTextAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShareTextAction shareTextAction = new ShareTextAction(viewModel, continuation);
        shareTextAction.text = obj;
        return shareTextAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must run while the fragment is attached.
        Context context = viewModel.fragment.requireContext();
        String title = viewModel.chatViewModel.titleProvider.getTitle();
        String str = (String) text;
        // Keys are the platform's standard intent extras for title and text; a null title or text
        // is passed on unchanged.
        Pair[] extras = {new Pair("android.intent.extra.TITLE", title), new Pair("android.intent.extra.TEXT", str)};
        // Hands the context, a fixed integer and both extras to the helper; nothing here suspends,
        // so Unit follows directly.
        ContextDialogs.showShareChooser(context, 2132017903, extras);
        return Unit.INSTANCE;
    }
}
