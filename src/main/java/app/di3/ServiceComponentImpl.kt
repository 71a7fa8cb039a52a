/*
 * Creates one service's component: the builder keeps the service given to service(), and build()
 * pairs it with the builder's application component, throwing NullPointerException if service()
 * was never called first.
 */
package app.di3

import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.internal.GeneratedComponent

/** The component of one service; its bindings come from the application component. */
class ServiceComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val service: Service,
) : ServiceComponent, GeneratedComponent {

    class Builder(private val appComponent: AppComponent) : ServiceComponentBuilder {
        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder = apply { this.service = service }

        override fun build(): ServiceComponent = ServiceComponentImpl(appComponent, service!!)
    }
}
