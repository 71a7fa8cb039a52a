/*
 * Adapts a Kotlin boolean function to Java's Predicate, delegating each test to it.
 */
package app.settings.actions

import java.util.function.Predicate

fun <T> ((T) -> Boolean).asPredicate(): Predicate<T> {
    return Predicate { invoke(it) }
}
