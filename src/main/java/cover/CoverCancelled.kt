package cover

/** The resize dialog was left without a cover. */
object CoverCancelled
