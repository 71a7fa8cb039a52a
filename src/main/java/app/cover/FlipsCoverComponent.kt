package app.cover

/** Injector of the flips cover resize dialog (ResizeFlipsCoverDialog). */
interface FlipsCoverComponent
