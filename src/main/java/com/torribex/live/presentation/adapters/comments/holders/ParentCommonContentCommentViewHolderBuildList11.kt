package com.torribex.live.presentation.adapters.comments.holders

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The layout of a parent comment row's answers list: a linear list in the given orientation, laid
 * out in full inside the row. LinearLayoutManager reads no context, so none is needed.
 */
class ParentCommonContentCommentViewHolderBuildList11(orientation: Int) :
    LinearLayoutManager(null, orientation, false)
