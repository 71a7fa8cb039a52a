package com.torribex.live.databinding

import app.ui.binding.CommentAudioOtherUnderOtherBinding
import app.ui.binding.CommentExpandedBinding
import app.ui.binding.CommentItemBinding4
import app.ui.binding.CommentReplyBinding

// The audio comment rows' layouts and the bindings AudioCommentHolder takes for them (its types 0 to 3).
typealias ItemCommentAudioMineUnderMineBinding = CommentItemBinding4
typealias ItemCommentAudioMineUnderOtherBinding = CommentReplyBinding
typealias ItemCommentAudioOtherUnderMineBinding = CommentExpandedBinding
typealias ItemCommentAudioOtherUnderOtherBinding = CommentAudioOtherUnderOtherBinding
