package app.session

object ReflectionRegistry {
    // Ссылки, сохраняемые для рефлексии.
    @JvmField
    val reflectionClasses = arrayOf(
        ReflectionRegistry::class
    )
}
