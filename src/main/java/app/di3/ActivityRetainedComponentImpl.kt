/*
 * Holds the application component and the SavedStateHandleHolder for one activity's retained
 * scope, gives Hilt one retained lifecycle, and creates activity components.
 * activityComponentBuilder returns a new one-shot builder on each call. Its activity(...) must run
 * before build(), which passes the app component, this retained component and the activity to
 * ViewModelFactoryBuilder. The nested Builder likewise needs savedStateHandleHolder(...) before
 * build().
 */
package app.di3

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * Component that outlives configuration changes of one activity. It only builds the activity
 * components; every binding comes from the application component.
 */
class ActivityRetainedComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /** Hilt's retained view model reads it when the activity finishes and dispatches onCleared to it. */
    private val activityRetainedLifecycle = RetainedLifecycleImpl()

    /**
     * Returns the same instance on every call, so every reader of this component's lifecycle
     * shares one object.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = activityRetainedLifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder = apply { this.activity = activity }

        // activity!! throws a NullPointerException when build() is called before activity(...).
        override fun build() = ViewModelFactoryBuilder(appComponent, this@ActivityRetainedComponentImpl, activity!!)
    }

    class Builder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder =
            apply { savedStateHandleHolder = holder }

        /**
         * savedStateHandleHolder!! throws the same way if build() runs before
         * savedStateHandleHolder(...).
         */
        override fun build(): ActivityRetainedComponent =
            ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder!!)
    }
}
