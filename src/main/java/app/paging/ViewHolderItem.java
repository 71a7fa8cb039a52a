/*
 * A plain RecyclerView view holder that passes its item view to the base class and adds no state.
 */
package app.paging;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewHolderItem extends ViewHolder {
    public ViewHolderItem(@NonNull View itemView) {
        super(itemView);
    }
}
