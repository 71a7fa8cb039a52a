package app.cover

/** Injector of the post cover resize dialog (ResizePostCoverDialog). */
interface PostCoverComponent
