package navmenu

import app.support.AppUtils
import app.ui.layout.NavigationMenuView
import navigation.Destination
import navigation.DestinationListener
import navigation.NavigationController
import navigation.NavigationGraph
import java.lang.ref.WeakReference

/**
 * Синхронизирует выделение (галочку) в кастомном меню при смене destination.
 *
 * Удаляет себя из контроллера, когда вьюхи уже нет.
 */
class NavMenuSyncListener(
    val viewRef: WeakReference<NavigationMenuView>,
    val controller: NavigationController,
) : DestinationListener {

    /**
     * The view is held weakly, so the menu never keeps a destroyed view alive.
     */
    override fun onDestinationChanged(
        controller: NavigationController,
        destination: Destination,
    ) {
        // Once the view is gone, the listener removes itself from the constructor's controller,
        // not from the parameter, and stops.
        val view = viewRef.get() ?: run {
            this.controller.destinationListeners.remove(this)
            return
        }

        // Контейнеры-графы под галочку не попадают
        if (destination is NavigationGraph) return

        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // Items are only set checked here, never unchecked; every matching item gets checked.
            if (AppUtils.hasChildWithId(destination, item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
