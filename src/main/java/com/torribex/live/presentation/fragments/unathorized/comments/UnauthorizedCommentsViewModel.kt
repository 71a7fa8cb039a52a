/*
 * Comments view model for users without a session: it always shows as a dialog and takes the post
 * uuid from the saved state before loading comments.
 */
package com.torribex.live.presentation.fragments.unathorized.comments

import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.fragments.comments.CommentsWindowType
import app.comments4.BaseCommentsViewModel
import app.data.dao.RoleDispatcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.recommendations.RecommendationsRepository

@HiltViewModel
class UnauthorizedCommentsViewModel @Inject constructor(
    recommendationsRepository: RecommendationsRepository,
    roleDispatcher: RoleDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseCommentsViewModel(roleDispatcher, recommendationsRepository) {
    override val windowType2 = CommentsWindowType.DIALOG

    override val postUuid2: String

    init {
        val arguments = HashMap<String, Any>()
        // Both a missing key and a stored null throw, so postUuid2 is set before loadComments
        // runs; windowType2 is already set because its initializer comes earlier in the class.
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val uuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = uuid
        postUuid2 = arguments["postUuid"] as String
        loadComments()
    }


}
