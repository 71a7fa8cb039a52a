package app.flips.interactor

/**
 * The recommended flips viewers' page source (BaseFlipsViewingViewModel's flipsInteractor, the guest viewer's feed source):
 * the recommendations flips source, whose load adds the stream's next page.
 */
typealias FlipsInteractor = viewing.RecommendationsFlipsSource
