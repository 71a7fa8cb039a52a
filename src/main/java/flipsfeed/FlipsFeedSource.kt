package flipsfeed

/** The guest flips viewer's feed source is the viewers' flips interactor, the recommendations flips source. */
typealias FlipsFeedSource = app.flips.interactor.FlipsInteractor
