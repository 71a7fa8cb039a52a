package app.upload

import app.di3.AppComponent
import app.di3.SwitchingProvider
import dagger.hilt.internal.GeneratedComponent

/** The component a child-component builder was made by (ChatViewModelFactory's view models' parent). */
val SwitchingProvider.parent: GeneratedComponent get() = component

/** The application component whose bindings ChatViewModelFactory's view models take: the component itself. */
val AppComponent.impl: AppComponent get() = this
