package factories

import app.di3.AppComponent
import app.di3.SwitchingProvider
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Makes the provider of one application binding: the binding is built on the first get() and
 * kept for the component's life (one SimpleCache may use its folder, and the uploaders' events
 * must reach the screens that listen to them).
 */
object ProviderFactory {
    @JvmStatic
    fun create(component: AppComponent, caseId: Int): Provider<*> = DoubleCheck.provider(SwitchingProvider(component, caseId, 1))
}
