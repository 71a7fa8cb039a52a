package app.common.binding

/**
 * A dialog button's action handed on by kind (SubscriptionDialog's positive button is kind 4, the
 * only one that the code makes): running it runs [action].
 */
class DelegatingAction(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
