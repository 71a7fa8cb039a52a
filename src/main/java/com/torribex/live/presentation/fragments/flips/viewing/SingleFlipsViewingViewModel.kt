/*
 * Holds the state for viewing a single flip whose uuid arrives in the saved navigation arguments.
 * The constructor keeps only dependencies for itself and hands every other collaborator to
 * FlipsViewingViewModel. init validates the "flipsUuid" and "isMine" arguments, stores the uuid
 * and then calls loadFlips(). getFlipsSource turns the local database's observation of that one
 * uuid into the DataStream the base class consumes, and comments stay shown.
 */
package com.torribex.live.presentation.fragments.flips.viewing

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import com.torribex.live.presentation.fragments.flips.viewing.base.FlipsViewingViewModel
import app.publication.CommentRepository
import content.ContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import data.Repository
import app.flow.ProfilePostsFlow
import app.device.AppHelper
import javax.inject.Inject
import mappers.FlipsItemsFlow
import mappers.FlipsListFlow
import media.PostsPager
import profile.ProfileRepository
import streams.DataStream

@HiltViewModel
class SingleFlipsViewingViewModel @Inject constructor(
    private val dependencies: Repository,
    likeRepository: Repository,
    favoriteRepository: Repository,
    viewedRepository: Repository,
    accountProvider: AccountProvider,
    commentsRepository: CommentRepository,
    sharesRepository: Repository,
    subscriptionRepository: ContentRepository,
    postsRepository: ContentRepository,
    repository: Repository,
    database: Repository,
    flipsRepository: Repository,
    appHelper: AppHelper,
    postsPager: PostsPager,
    profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle)

    : FlipsViewingViewModel(
    likeRepository,
    favoriteRepository,
    viewedRepository,
    accountProvider,
    commentsRepository,
    sharesRepository,
    subscriptionRepository,
    postsRepository,
    repository,
    database,
    flipsRepository,
    appHelper,
    postsPager,
    profileRepository
) {
    private val flipsUuid: String

    init {
        // Navigation arguments are read and validated the way the generated args class does it
        if (!savedStateHandle.contains("flipsUuid")) {
            throw IllegalArgumentException("Required argument \"flipsUuid\" is missing and does not have an android:defaultValue")
        }
        // contains() also passes for a key stored with a null value, so that case gets its own
        // exception here.
        val uuid = savedStateHandle.get<String>("flipsUuid")
            ?: throw IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.")
        if (!savedStateHandle.contains("isMine")) {
            throw IllegalArgumentException("Required argument \"isMine\" is missing and does not have an android:defaultValue")
        }
        // A stored null here fails with NullPointerException from !!, not with
        // IllegalArgumentException.
        val isMine = savedStateHandle.get<Boolean>("isMine")!!
        if (isMine) {
            accountProvider.requireSession().uuid
        }
        // Assigned before loadFlips(), since getFlipsSource reads this field.
        flipsUuid = uuid
        loadFlips()
    }

    override fun getFlipsSource(): DataStream {
        // Observes only the row matching flipsUuid. The stream is wrapped innermost-first in
        // ProfilePostsFlow, then FlipsItemsFlow (which also receives this view model), then
        // FlipsListFlow.
        val flips = dependencies.localSource.database.flipsDao().observeByUuid(flipsUuid)
        return FlipsListFlow(7, FlipsItemsFlow(ProfilePostsFlow(flips, 6), 16, this))
    }

    override val isCommentsHidden: Boolean
        get() = false
}
