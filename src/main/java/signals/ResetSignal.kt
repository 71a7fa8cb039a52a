package signals

/**
 * The audio recorder's event after its recording was deleted: the record views go back to their
 * empty state.
 */
object ResetSignal
