package app.renrotix

/** The arguments' map under the name that navigation arguments give it (ToRenroTixAction.arguments). */
@Suppress("UNCHECKED_CAST")
val RenroTixArgs.arguments: HashMap<String, Any?>
    get() = values as HashMap<String, Any?>
