/*
 * A DeleteCounterValue that holds a single day count, with data-class equality.
 */
package app.settings.actions

public data class DeleteCounter(
    public val daysDeletionAllowed: Int
) : DeleteCounterValue
