package factories

import app.di3.AppComponent
import app.di3.SwitchingProvider
import javax.inject.Provider

/**
 * Makes the provider of one application binding. Nothing is cached: each get() builds the
 * binding again (see AppComponent).
 */
object ProviderFactory {
    @JvmStatic
    fun create(component: AppComponent, caseId: Int): Provider<*> = SwitchingProvider(component, caseId, 1)
}
