/*
 * Item actions that also expose a coroutine scope through getActions.
 */
package ui.adapters;

import kotlinx.coroutines.CoroutineScope;

public interface ItemModel extends ItemActions {

    CoroutineScope getActions();

}
