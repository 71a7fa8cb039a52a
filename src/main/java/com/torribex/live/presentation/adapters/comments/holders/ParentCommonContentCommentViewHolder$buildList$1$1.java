package com.torribex.live.presentation.adapters.comments.holders;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ParentCommonContentCommentViewHolder$buildList$1$1 extends LinearLayoutManager {
    /**
     * Always returns false, whatever orientation was passed to the constructor.
     */
    @Override
    public final boolean g() {
        return false;
    }

    public ParentCommonContentCommentViewHolder$buildList$1$1(int orientation) {
        super(orientation);
    }
}
