/*
 * Provides a single-story screen for one media of a story, built on the base pager screen. It
 * wires injected and fragment-bound providers, runs startMediaStory for each view's lifetime, and
 * routes profile navigation events to actions or a deletion result. Most overrides are final, so
 * subclasses can change only the media and story providers and the open onNavigation routing. A
 * sent message shows a dialog, and share-screen results go back to the ViewModel.
 */
package com.torribex.live.presentation.fragments.story

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import app.profile.work.BottomBarNavigation
import app.profile.work.CloseNavigation
import app.profile.work.LinkNavigation
import app.profile.work.StoryNavigation as ProfileStoriesNavigation
import app.profile.work.StoryDeletedNavigation
import app.profile.work.StoryMediaKey
import app.profile.work.SubscribeNavigation
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogMessageSentBinding
import app.ui.binding.PagerBinding
import app.feed.stories.SingleStoryRouter
import app.navigation6.ToStatisticAction
import app.navigation6.ToBeldeRelAction
import app.navigation6.startMediaStory
import javax.inject.Inject
import app.navigation6.ToProfileAction
import app.navigation6.ToShareStoryAction
import kotlinx.coroutines.launch
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaCacheDataSourceFactory
import app.stories3.MediaAdapterProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener as StoryAdapter
import observers.observe

@AndroidEntryPoint
open class SingleMediaStoryFragment : Hilt_SingleMediaStoryFragment<SingleMediaStoryViewModel>() {
    @Inject
    final override lateinit var cacheDataSourceFactory: MediaCacheDataSourceFactory
    final override val viewModel: SingleMediaStoryViewModel by viewModels()
    private val storyProvider = StoryFragmentAdapter(this)
    private val mediaProvider = SingleStoryRouter(this)
    private val mediaAdapterProvider = FragmentMediaAdapterProvider(this)

    final override fun bindViewModel() {
        // Both run per view: the coroutine ends with the view lifecycle scope, and each
        // messageSent emission opens the confirmation dialog.
        viewLifecycleOwner.lifecycleScope.launch { startMediaStory(this@SingleMediaStoryFragment) }
        observe(viewLifecycleOwner, viewModel.messageSent) { onMessageSent() }
    }

    final override fun getMediaAdapterProvider(): MediaAdapterProvider = mediaAdapterProvider
    override fun getMediaProvider(): MediaProvider = mediaProvider
    override fun getStoryProvider(): StoryAdapter = storyProvider

    final override fun bindNavigation() {
        super.bindNavigation()
        collectAction(viewModel.profileNavigation, this::onNavigation)
        // this::onNavigation resolves by the flow's element type to the private overload taking
        // SingleMediaStoryViewModel.Navigation, not to the open handler.
        collectAction(viewModel.mediaNavigationEvents, this::onNavigation)
    }

    /**
     * This is open so a subclass can reroute events. Here BottomBarNavigation opens the own
     * profile flagged as reached from the bottom bar.
     */
    open fun onNavigation(navigation: ProfileStoriesNavigation) {
        when (navigation) {
            is CloseNavigation -> navigateUp()
            is SubscribeNavigation -> {
                SimpleBottomDialogFragment.navigateSafely(this, ToStatisticAction(navigation.uuid))
            }
            is BottomBarNavigation -> {
                val action = ToProfileAction()
                action.setIsOppenedByBottomBar(true)
                SimpleBottomDialogFragment.navigateSafely(this, action)
            }
            is StoryDeletedNavigation -> {
                // The result is set before navigateUp, so a listener for this key learns of the
                // deletion after the screen closes.
                setFragmentResult("STORY_DELETED_RESULT_KEY", bundleOf())
                navigateUp()
            }
            is StoryMediaKey -> {
                SimpleBottomDialogFragment.navigateSafely(this, ToShareStoryAction(navigation.storyUuid, navigation.mediaUuid)
                )
            }
            is LinkNavigation -> SimpleBottomDialogFragment.navigateSafely(this, ToBeldeRelAction(navigation.link))
        }
    }

    private fun onNavigation(navigation: SingleMediaStoryViewModel.Navigation) {
    }

    fun onMessageSent(){
        val binding = DialogMessageSentBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext(), 2132083625)
            .setView(binding.root)
            .create()
        binding.card.setOnClickListener { dialog.dismiss() }
        // Only the button also leaves the screen; tapping the card just closes the dialog.
        binding.button.setOnClickListener {
            dialog.dismiss()
            navigateUp()
        }
        dialog.show()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundles posted under the share screen's key go to selectStory. The listener is
        // registered again, replacing the old one, on each new view.
        setFragmentResultListener("ShareStoryFragment") { _, bundle -> viewModel.selectStory(bundle) }
    }
}
