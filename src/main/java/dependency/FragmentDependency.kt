package dependency

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The app's event bus (AppComponent's case 1, one per process). Every screen registers itself in
 * onCreate; a screen without @Subscribe methods has nothing to receive, so registering it does
 * nothing, where EventBus itself would throw.
 */
class FragmentDependency : EventBus() {
    override fun register(subscriber: Any) {
        if (hasSubscriberMethods(subscriber.javaClass)) {
            super.register(subscriber)
        }
    }

    private fun hasSubscriberMethods(type: Class<*>): Boolean {
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            if (current.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
                return true
            }
            current = current.superclass
        }
        return false
    }
}
