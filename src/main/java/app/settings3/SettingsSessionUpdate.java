/*
 * Coroutine step that takes a string and passes it to g_2.c, after the fragment's m0() result and
 * an empty string. invoke calls create, which builds a fresh instance for the same
 * SettingsFragment holding the string, then runs invokeSuspend once. invokeSuspend returns Unit
 * without suspending.
 */
package app.settings3;

import android.support.v4.media.session.g_2;

import com.torribex.live.presentation.fragments.settings.SettingsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SettingsSessionUpdate extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object text;
    public final SettingsFragment fragment;

    public SettingsSessionUpdate(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsSessionUpdate settingsSessionUpdate = new SettingsSessionUpdate(this.fragment, continuation);
        // The string lands on the new instance, not this one, so each call uses only its own text.
        settingsSessionUpdate.text = obj;
        return settingsSessionUpdate;
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((SettingsSessionUpdate) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the text is used.
        ResultKt.throwOnFailure(obj);
        g_2.c(this.fragment.m0(), "", (String) this.text);
        return Unit.INSTANCE;
    }
}
