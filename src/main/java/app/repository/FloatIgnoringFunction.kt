package app.repository

/**
 * Пустой обработчик: принимает Float и ничего не делает.
 */
val FloatIgnoringFunction: (Float) -> Unit = { }
