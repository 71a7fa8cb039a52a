package app.paging;

import app.animation2.ItemHolder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * ItemHolder subclass that only passes the given item view to its parent.
 */
public final class ViewHolderItem extends ItemHolder {
    public ViewHolderItem(@NonNull View itemView) {
        super(itemView);
    }
}
