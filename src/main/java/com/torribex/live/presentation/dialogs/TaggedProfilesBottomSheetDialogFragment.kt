/*
 * Shows a list of tagged profiles in a bottom sheet and opens a profile when a row is tapped. The
 * view model's taggedProfiles stream fills the adapter, and its openProfile stream drives
 * navigation. Both collectors are registered before the collect job is launched with the tags from
 * the navigation arguments. The job's results then reach the screen through those collectors.
 */
package com.torribex.live.presentation.dialogs

import app.adapters.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import app.coroutines.TaggedProfilesCollectJob
import app.coroutines.NoArgsDirections
import app.coroutines.TaggedProfileInfo
import app.coroutines.UserUuidEvent
import chat.dialogs.ToMineProfileAction
import chat.dialogs.ToOtherProfileAction
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment.Companion.navigateSafely
import feed.ProfileNavigationEvent
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardRecyclerBinding

@AndroidEntryPoint
class TaggedProfilesBottomSheetDialogFragment :
    Hilt_TaggedProfilesBottomSheetDialogFragment<TaggedProfilesViewModel, CardRecyclerBinding>() {

    /**
     * The converter is created on first access because requireContext throws until the fragment is
     * attached. It also receives the view model, so rows can report back to it.
     */
    val profileTagsLazy: Lazy<TagsConverter> = lazy { TagsConverter(requireContext(), viewModel) }

    /**
     * The adapter is built on its first use in onViewCreated, which also forces the converter into
     * existence at that point.
     */
    val profileAdapter: ItemAdapter by lazy { ItemAdapter(profileTagsLazy.value) }

    override val viewModel: TaggedProfilesViewModel by viewModels()

    override fun getTheme(): Int {
        return 2132083005
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager are attached before any list is submitted, so the first
        // emission has somewhere to render.
        binding.recyclerView.apply {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        with(viewModel) {
            collectSuspend(taggedProfiles, ::showTaggedProfiles)
            collectSuspend(openProfile, ::navigate)
            // Starts loading with the tag list taken from the navigation arguments. The view model
            // itself is passed as the job's second argument.
            launchSafeWithoutLoading(TaggedProfilesCollectJob(args.tags.tags, this, null))
        }
    }

    /** The rows: the tagged profiles with their follow states (ProfileEventHandler's kind 20, moved here). */
    private fun showTaggedProfiles(profiles: List<TaggedProfileInfo>) {
        profileAdapter.submitList(profiles)
    }

    /**
     * A tapped row (ProfileEventHandler's kind 21, moved here): a UserUuidEvent opens that user's
     * profile and NoArgsDirections one's own. Anything else is ignored.
     */
    private fun navigate(event: ProfileNavigationEvent) {
        if (event is UserUuidEvent) {
            navigateSafely(this, ToOtherProfileAction(event.userUuid))
        } else if (event == NoArgsDirections.INSTANCE) {
            navigateSafely(this, ToMineProfileAction())
        }
    }
}
