package com.torribex.live.databinding

import app.ui.binding.CommentItemBinding3
import app.ui.binding.CommentMediaItemBinding

/**
 * The user's own comment under the user's own post (SubcommentViewHolder type 0,
 * SubcommentTextMineUnderMineInflater): the views of CommentMediaItemBinding.
 */
typealias ItemSubcommentTextMineUnderMineBinding = CommentMediaItemBinding

/**
 * The user's own comment under another user's post (SubcommentViewHolder type 1,
 * SubcommentTextOtherInflater): the views of CommentItemBinding3.
 */
typealias ItemSubcommentTextMineUnderOtherBinding = CommentItemBinding3

/**
 * Another user's comment under another user's post (SubcommentViewHolder's other types,
 * SubcommentTextOtherUnderOtherInflater): the views of CommentItemBasicBinding.
 */
typealias ItemSubcommentTextOtherUnderOtherBinding = app.ui.binding.CommentItemBasicBinding
