/*
 * Pairs a RecyclerView with its DispatchTask adapter so both can be passed and held together; both
 * references are fixed at construction.
 */
package app.common.binding;

import androidx.recyclerview.widget.RecyclerView;

import app.content.DispatchTask;

public final class RecyclerBinding {
    public final DispatchTask adapter;
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView rv, DispatchTask adapter) {
        this.recyclerView = rv;
        this.adapter = adapter;
    }

}
