/*
 * Single-media story screen for users without a session. It swaps in its own media and story
 * providers and a single adapter delegate, and it routes only profile and share events, each
 * through navigateSafely; any other story navigation is ignored.
 */
package com.torribex.live.presentation.fragments.unathorized

import ui.adapters.AdapterDelegate
import android.app.AlertDialog
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import delegates.ItemClickDelegate
import dependencies.ActivityDependencies
import media.MediaActionDispatcher
import app.stories3.MediaProvider
import app.profile.work.StoryNavigation
import stories.ToProfileNavigation
import stories.ToShareNavigation
import app.navigation6.ToShareStoryAction
import storyadapters.DialogStateHolder
import storyadapters.NavigationButtonNewPeriod
import unauthorized.ToProfileOtherArgs
import unauthorized.UnauthorizedDialogProvider

class UnauthorizedSingleMediaStoryFragment : SingleMediaStoryFragment() {
    val navigationState = ItemClickDelegate()
    val bottomSheetState = DialogStateHolder(this, 4)
    val dialogLazy = lazy(UnauthorizedDialogProvider(this, 2))

    /**
     * Both providers are fields created with the fragment, so every read returns the same
     * instance.
     */
    override val mediaProvider: MediaProvider
        get() = bottomSheetState

    override val storyProvider: MediaActionDispatcher
        get() = navigationState

    /**
     * The delegate gets fresh DialogStateHolder and ItemClickDelegate instances, not the fields
     * above. Reading dialogLazy.value here creates the dialog at this point, and l0() must be a
     * GeneralActivity or the cast throws.
     */
    override fun createMediaAdapters(): Array<AdapterDelegate> = arrayOf(
        NavigationButtonNewPeriod(
            DialogStateHolder(this, 3),
            ItemClickDelegate(),
            mediaAdapterProvider,
            cacheDataSourceFactory,
            (dialogLazy.value as AlertDialog)::show,
            ActivityDependencies.fromActivity(l0() as GeneralActivity)
        )
    )

    override fun onNavigation(navigation: StoryNavigation) {
        when (navigation) {
            is ToProfileNavigation -> SimpleBottomDialogFragment.navigateSafely(
                this,
                ToProfileOtherArgs(navigation.uuid)
            )

            is ToShareNavigation -> SimpleBottomDialogFragment.navigateSafely(
                this,
                ToShareStoryAction(navigation.uuid, navigation.storyUuid)
            )

            else -> {}
        }
    }
}
