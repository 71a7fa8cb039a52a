package belderel

/**
 * The injector of BeldeRelStatisticFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_BeldeRelStatisticFragment casts its component to it before it takes the fragment's bindings.
 */
interface BeldeRelStatisticEntryPoint
