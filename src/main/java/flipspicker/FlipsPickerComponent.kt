package flipspicker

/**
 * The injector of ChooseFlipsContentFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChooseFlipsContentFragment casts its component to it before it takes the fragment's bindings.
 */
interface FlipsPickerComponent
