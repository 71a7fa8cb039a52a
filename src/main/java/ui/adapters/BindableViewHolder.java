/*
 * RecyclerView view holder base whose subclasses fill the wrapped item view from an arbitrary item
 * passed to bind.
 */
package ui.adapters;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BindableViewHolder extends ViewHolder {

    public BindableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);

}
