package app.comment.audio

import app.common.adapter.BaseStep

/** The answer rows' delegates an audio comment row's answers list is built with. */
typealias CommentViewHolderCreator = BaseStep
