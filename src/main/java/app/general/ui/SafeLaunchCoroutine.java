package app.general.ui;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.viewmodels.GeneralViewModel;

import app.continuation.LoadStateCoroutine;

import java.util.Set;

/**
 * Runs once per emitted list item. Starts a view-model load, without a loading indicator, only
 * when listItem.b.h is one of ActionViewIds.viewIds.
 */
public final class SafeLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object result;
    public final GeneralActivity activity;

    public SafeLaunchCoroutine(GeneralActivity generalActivity, kotlin.coroutines.Continuation continuation) {
        this.activity = generalActivity;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SafeLaunchCoroutine newCoroutine = new SafeLaunchCoroutine(this.activity, continuation);
        newCoroutine.result = obj;
        return newCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs straight through here, so the caller always gets the unit value, never a
        // suspended marker.
        SafeLaunchCoroutine invokedCoroutine = (SafeLaunchCoroutine) create((androidx.navigation.NavBackStackEntry) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        invokedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(suspendResult);
        androidx.navigation.NavBackStackEntry listItem = (androidx.navigation.NavBackStackEntry) this.result;
        listItem.b.l();
        Set<Integer> set = ActionViewIds.viewIds;
        int i = listItem.b.h;
        // Integer equality is by value, so a freshly boxed instance still matches the set entries.
        if (set.contains(new Integer(i))) {
            GeneralViewModel generalViewModel = this.activity.getGeneralViewModel();
            generalViewModel.launchSafeWithoutLoading(new LoadStateCoroutine(generalViewModel, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
