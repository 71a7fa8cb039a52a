package app.general.ui;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.viewmodels.GeneralViewModel;

import app.continuation.LoadStateCoroutine;

import java.util.Set;

/**
 * Runs once per emitted list item. Starts a view-model load, without a loading indicator, only
 * when listItem.b.h is one of ActionViewIds.viewIds.
 */
public final class SafeLaunchCoroutine extends qc.i implements zc.p_2 {
    public Object result;
    public final GeneralActivity activity;

    public SafeLaunchCoroutine(GeneralActivity generalActivity, oc.d_2 continuation) {
        this.activity = generalActivity;
        super(2, continuation);
    }

    @Override
    public final oc.d_2 create(Object obj, oc.d_2 continuation) {
        SafeLaunchCoroutine newCoroutine = new SafeLaunchCoroutine(this.activity, continuation);
        newCoroutine.result = obj;
        return newCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs straight through here, so the caller always gets the unit value, never a
        // suspended marker.
        SafeLaunchCoroutine invokedCoroutine = (SafeLaunchCoroutine) create((G1.m_2) obj, (oc.d_2) obj2);
        kc.m_2 unit = kc.m_2.a;
        invokedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(suspendResult);
        G1.m_2 listItem = (G1.m_2) this.result;
        listItem.b.l();
        Set<Integer> set = ActionViewIds.viewIds;
        int i = listItem.b.h;
        // Integer equality is by value, so a freshly boxed instance still matches the set entries.
        if (set.contains(new Integer(i))) {
            GeneralViewModel generalViewModel = this.activity.getGeneralViewModel();
            generalViewModel.launchSafeWithoutLoading(new LoadStateCoroutine(generalViewModel, null));
        }
        return kc.m_2.a;
    }
}
