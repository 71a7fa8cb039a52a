/*
 * Pairs a caller-supplied LinearLayout root with a RecyclerView. No inflation or lookup happens
 * here, getRoot returns the LinearLayout, and the list is reached through its recyclerView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull LinearLayout rootLayout,
                           @NonNull RecyclerView recyclerView) {
        this.root = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
