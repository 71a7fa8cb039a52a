package app.general.ui;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.activities.Hilt_GeneralActivity;

import app.dependencies.FragmentDependency;
import app.di3.ViewModelFactoryBuilder;

/**
 * One callback class for two jobs, chosen by kind. 0 injects GeneralActivity's toolbarHelper; any
 * other value installs the AppCompat inflater factory and runs delegate setup.
 */
public final class LifecycleCallback implements d.a_2 {
    public final int kind;
    public final AppCompatActivity host;

    public LifecycleCallback(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.host = appCompatActivity;
    }

    @Override
    public final void a(ComponentActivity componentActivity) {
        switch (this.kind) {
            case 0:
                Hilt_GeneralActivity hiltGeneralActivity = (Hilt_GeneralActivity) this.host;
                // The injected flag limits injection to the first call, even if the callback fires
                // again.
                if (!hiltGeneralActivity.injected) {
                    hiltGeneralActivity.injected = true;
                    GeneralActivityInjector injector = (GeneralActivityInjector) hiltGeneralActivity.d();
                    ((GeneralActivity) hiltGeneralActivity).toolbarHelper = (FragmentDependency) ((ViewModelFactoryBuilder) injector).appComponent.fragmentDependencyProvider.get();
                }
                break;
            default:
                AppCompatActivity appCompatActivity = this.host;
                h.k_2 delegate = appCompatActivity.n();
                h.v_2 delegateImpl = (h.v_2) delegate;
                LayoutInflater from = LayoutInflater.from(delegateImpl.k);
                // A LayoutInflater accepts a factory only once, so the delegate is set only when
                // no factory exists yet.
                if (from.getFactory() == null) {
                    from.setFactory2(delegateImpl);
                } else {
                    boolean isDelegateFactory = from.getFactory2() instanceof h.v_2;
                }
                ((X1.e_2) appCompatActivity.d.d).c("androidx:appcompat");
                delegate.e();
                break;
        }
    }
}
