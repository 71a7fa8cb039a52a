package zoomlog

/** The engine's debug line when stopping cut short a running animation (kind 2) or fling (kind 3). */
class ReadyStateRefresherMessage(private val caller: String, private val kind: Int) : () -> String {
    override fun invoke(): String =
        if (kind == 2) "stopAllAnimation. animation stopped. caller=$caller"
        else "stopAllAnimation. fling stopped. caller=$caller"
}
