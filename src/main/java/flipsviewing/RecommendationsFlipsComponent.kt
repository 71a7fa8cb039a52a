package flipsviewing

/**
 * The injector of RecommendationsFlipsViewingFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_RecommendationsFlipsViewingFragment casts its component to it before it takes the fragment's bindings.
 */
interface RecommendationsFlipsComponent
