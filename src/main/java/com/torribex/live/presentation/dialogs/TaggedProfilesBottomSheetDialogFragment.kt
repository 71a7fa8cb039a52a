package com.torribex.live.presentation.dialogs

import app.adapters.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel
import app.coroutines.TaggedProfilesCollectJob
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardRecyclerBinding

@AndroidEntryPoint
class TaggedProfilesBottomSheetDialogFragment :
    FullScreenBottomSheetDialogFragment<TaggedProfilesViewModel, CardRecyclerBinding>(CardRecyclerBinding::inflate) {

    /**
     * Deferred because requireContext() throws until the fragment is attached. Building the
     * converter at construction would fail.
     */
    val profileTagsLazy: Lazy<TagsConverter> = lazy { TagsConverter(requireContext()) }

    /**
     * The first access to the adapter also creates the converter through profileTagsLazy.
     */
    val profileAdapter: ItemAdapter by lazy { ItemAdapter(profileTagsLazy.value) }

    override val viewModel: TaggedProfilesViewModel by viewModels()

    override fun getTheme(): Int {
        return 2132083005
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        with(viewModel) {
            collectSuspend(tagsFlow, ::showTaggedProfiles)
            collectSuspend(navigationChannel, ::navigate)
            // The tags come from the navigation arguments, and the job receives the view model as
            // well.
            launchSafeWithoutLoading(TaggedProfilesCollectJob(navArgs.tags.tags, this, null))
        }
    }

}
