/*
 * Callbacks for a listener being detached and for a changed item.
 */
package ui.adapters;

import androidx.annotation.NonNull;

public interface ItemEventListener {

    void onDetach();

    void onItemChanged(@NonNull Object item);

}
