package app.stories3

/** The tag the story holders log under: the class's simple name. */
fun Any.getLogTag(): String = javaClass.simpleName
