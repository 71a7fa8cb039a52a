package chatmedia

/**
 * The injector of ChooseChatMessageMediaFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChooseChatMessageMediaFragment casts its component to it before it takes the fragment's bindings.
 */
interface ChatMediaComponent
