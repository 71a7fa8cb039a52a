/*
 * Linear layout manager, never reversed and with the caller's orientation, that refuses vertical
 * scrolling, so its list never scrolls up or down by itself.
 */
package com.torribex.live.presentation.adapters.comments.holders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ParentCommentAnswersLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public ParentCommentAnswersLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
