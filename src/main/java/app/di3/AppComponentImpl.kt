package app.di3

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import login.LoginFragmentComponent

/**
 * The fragment component: one per fragment. The Hilt_* fragment bases cast it to their injector
 * interface and take their bindings from the application component, which the fields below all
 * name.
 */
class AppComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ViewModelFactoryBuilder,
    @JvmField val fragment: Fragment,
) : FragmentComponent, LoginFragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {

    @JvmField
    val singletonComponent: AppComponent = appComponent

    @JvmField
    val rootComponent: AppComponent = appComponent

    @JvmField
    val component: AppComponent = appComponent

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()
}
