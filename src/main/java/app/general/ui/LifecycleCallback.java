/*
 * Runs setup when an activity's context becomes available, and the kind given at construction
 * selects the job. Kind 0 performs one-time dependency injection into a GeneralActivity. Any other
 * kind attaches the AppCompat delegate and restores its saved state.
 */
package app.general.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.activities.Hilt_GeneralActivity;

import org.greenrobot.eventbus.EventBus;
import app.di3.ViewModelFactoryBuilder;

public final class LifecycleCallback implements OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity host;

    public LifecycleCallback(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.host = appCompatActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Any kind other than 0 takes the default branch, so the AppCompat path is not limited to
        // one particular value.
        switch (this.kind) {
            case 0:
                // For kind 0 the host must be a Hilt_GeneralActivity; any other host throws
                // ClassCastException here.
                Hilt_GeneralActivity hiltGeneralActivity = (Hilt_GeneralActivity) this.host;
                // The injected flag keeps the component lookup and the field assignment to one
                // run, even if the context becomes available again.
                if (!hiltGeneralActivity.injected) {
                    hiltGeneralActivity.injected = true;
                    // The generated component is cast first to GeneralActivityInjector and then to
                    // ViewModelFactoryBuilder to reach appComponent. The provider's value must be
                    // an EventBus, because it is stored in toolbarHelper.
                    GeneralActivityInjector injector = (GeneralActivityInjector) hiltGeneralActivity.generatedComponent();
                    ((GeneralActivity) hiltGeneralActivity).toolbarHelper = (EventBus) ((ViewModelFactoryBuilder) injector).appComponent.fragmentDependencyProvider.get();
                }
                break;
            default:
                AppCompatActivity appCompatActivity = this.host;
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // The view factory is installed before delegate.onCreate so that AppCompat can
                // substitute its widgets for the views inflated afterwards.
                delegate.installViewFactory();
                // Consuming the bundle stored under "androidx:appcompat" removes it from the
                // registry. On a fresh start there is nothing saved, and null is passed.
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                break;
        }
    }
}
