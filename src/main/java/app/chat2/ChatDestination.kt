package app.chat2

/** Marks the fragment component as the injector of ChatFragment (see Hilt_ChatFragment). */
interface ChatDestination
