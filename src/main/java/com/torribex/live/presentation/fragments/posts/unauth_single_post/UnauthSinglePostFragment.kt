/*
 * Shows a single post to a user who is not logged in, and turns the post screen's navigation
 * events into destinations. onPostSelected maps each ScreenDirections subtype it knows to an
 * argument object and passes it to navigateWithCallback. RefreshPostsEvent only goes back. Any
 * other event shows an alert dialog, which is built once and then reused.
 */
package com.torribex.live.presentation.fragments.posts.unauth_single_post

import android.app.AlertDialog

import androidx.fragment.app.viewModels
import androidx.media3.datasource.cache.CacheDataSource

import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint

import app.data.dao.SessionRepository

import javax.inject.Inject

import app.coroutines.OpenFlipsEvent
import app.coroutines.OpenProfileEvent
import app.coroutines.OpenVideoEvent
import app.coroutines.PostOpenedEvent
import app.coroutines.PostUuidEvent
import app.coroutines.RefreshPostsEvent
import app.coroutines.ScreenDirections

import app.navigation4.ToCommentsArgs
import app.navigation4.ToDetailedFlipsArgs
import app.navigation4.ToLikesArgs
import app.navigation4.ToProfileOtherArgs
import app.navigation4.ToSharePostArgs
import app.navigation4.UnauthPostLambda

@AndroidEntryPoint
class UnauthSinglePostFragment : Hilt_UnauthSinglePostFragment<UnauthSinglePostViewModel>() {

    @Inject
    override lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    @Inject
    override lateinit var eventsHandler: SessionRepository

    /**
     * Gives the injected cache factory under a second name; the same instance, not a copy.
     */
    val postsSource: CacheDataSource.Factory
        get() = cacheDataSourceFactory

    override val viewModel: UnauthSinglePostViewModel by viewModels()

    /**
     * The dialog is built on the first call to createAdapter's dialog path and kept, so each later
     * unknown event shows the same dialog. The cast throws ClassCastException if the lambda
     * returns anything other than an AlertDialog.
     */
    private val alertDialogLazy = lazy { UnauthPostLambda(this, 2).invoke() as AlertDialog }

    override fun onPostSelected(navigation: ScreenDirections) {
        when (navigation) {
            is PostUuidEvent -> navigateWithCallback(
                ToCommentsArgs(
                    navigation.postUuid
                ),
                null
            )
            is OpenProfileEvent -> {
                val directions = ToProfileOtherArgs(navigation.id)
                // A null id type throws before any navigation starts, so the profile screen is
                // never opened without it.
                val idType = navigation.profileIdType
                    ?: throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
                // The id type is not a constructor parameter, so it is written into the
                // directions' argument map after construction.
                directions.arguments["idType"] = idType
                navigateWithCallback(directions, null)
            }
            is RefreshPostsEvent -> {
                // This event leaves the screen; nothing is reloaded here.
                navigateUp()
            }
            is OpenVideoEvent -> {
                navigateWithCallback(
                    ToSharePostArgs(
                        navigation.postUuid,
                        navigation.videoData
                    ),
                    null
                )
            }
            is PostOpenedEvent -> {
                navigateWithCallback(
                    ToLikesArgs(
                        navigation.postUuid
                    ),
                    null
                )
            }
            is OpenFlipsEvent -> {
                navigateWithCallback(
                    ToDetailedFlipsArgs(navigation.flipsUuid),
                    null
                )
            }
            else -> createAlertDialog().show()
        }
    }

    /**
     * Returns the lazy instance, so repeated calls never build a second dialog.
     */
    override fun createAlertDialog(): AlertDialog {
        return alertDialogLazy.value
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so returning from a screen opened
        // above applies the unauth posts item to the bottom menu again.
        setupBottomMenu(R.id.unauthPostsNavItem)
    }
}
