package actions

/**
 * The injector of UnauthRecommendationsFlipsViewingFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_UnauthRecommendationsFlipsViewingFragment casts its component to it before it takes the fragment's bindings.
 */
interface UnauthRecommendationsEntryPoint
