package com.torribex.live.presentation.adapters.comments.holders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ParentCommonContentCommentViewHolder$buildList$1$1 extends LinearLayoutManager {
    /**
     * Always returns false, whatever orientation was passed to the constructor.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public ParentCommonContentCommentViewHolder$buildList$1$1(Context context, int orientation) {
        super(context, orientation, false);
    }
}
