/*
 * Provides a concrete single-story screen on the base pager screen. It plugs fragment-bound
 * providers and an injected media cache factory into the base class and runs collectEvvoDor for
 * each view's lifetime. It turns the ViewModel's profile navigation events into navigation actions
 * or a fragment result. It also confirms a sent message with a dialog and passes share-screen
 * results back to the ViewModel.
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
import androidx.navigation.fragment.findNavController
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import app.profile.work.BottomBarNavigation
import app.profile.work.CloseNavigation
import app.profile.work.LinkNavigation
import app.profile.work.StoryNavigation as ProfileStoriesNavigation
import app.profile.work.StoryDeletedNavigation
import app.profile.work.StoryMediaKey
import app.profile.work.SubscribeNavigation
import app.profile.work.UserUuidRequest
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogMessageSentBinding
import app.ui.binding.PagerBinding
import app.feed.stories.SingleStoryRouter
import app.navigation6.ToStatisticAction
import app.navigation6.collectEvvoDor
import app.navigation6.ToBeldeRelAction
import javax.inject.Inject
import app.navigation6.ToProfileAction
import app.navigation6.ToProfileOtherAction
import app.navigation6.ToShareStoryAction
import kotlinx.coroutines.launch
import androidx.media3.datasource.cache.CacheDataSource.Factory as MediaCacheDataSourceFactory
import app.stories3.MediaAdapterProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener as StoryAdapter
import observers.observe

@AndroidEntryPoint
class SingleEvvoDorFragment: Hilt_SingleEvvoDorFragment<SingleEvvoDorViewModel>() {
    @Inject
    override lateinit var cacheDataSourceFactory: MediaCacheDataSourceFactory
    override val viewModel: SingleEvvoDorViewModel by viewModels()
    /**
     * These are created with the fragment instance at construction, before any view exists, and
     * reach the base class through the getters below.
     */
    private val storyProvider = StoryFragmentAdapter(this)
    private val mediaProvider = SingleStoryRouter(this)
    private val mediaAdapterProvider = FragmentMediaAdapterProvider(this)

    override fun bindViewModel(){
        // This runs in the view lifecycle scope, so it is cancelled when the view is destroyed and
        // started again for the next view.
        viewLifecycleOwner.lifecycleScope.launch { collectEvvoDor(this@SingleEvvoDorFragment) }
    }

    override fun getMediaAdapterProvider(): MediaAdapterProvider = mediaAdapterProvider
    override fun getMediaProvider(): MediaProvider = mediaProvider
    override fun getStoryProvider(): StoryAdapter = storyProvider

    override fun bindNavigation() {
        // The base observers and bindViewModel run first, and these two add this screen's own
        // routing.
        super.bindNavigation()
        collectAction(viewModel.profileNavigation, this::onNavigation)
        observe(viewLifecycleOwner, viewModel.messageSent) { onMessageSent() }
    }

    private fun onNavigation(navigation: ProfileStoriesNavigation) {
        // Each event type maps to one destination. A subscription event opens statistics for its
        // uuid, and a media key opens sharing for that story and media pair.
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
                // The empty result is set before navigateUp, so a listener registered for this key
                // learns that the story was deleted.
                setFragmentResult("STORY_DELETED_RESULT_KEY", bundleOf())
                navigateUp()
            }
            is StoryMediaKey -> {
                SimpleBottomDialogFragment.navigateSafely(this, ToShareStoryAction(navigation.storyUuid, navigation.mediaUuid))
            }
            is LinkNavigation -> SimpleBottomDialogFragment.navigateSafely(this, ToBeldeRelAction(navigation.link))
            // Signed out, the author's profile is the signed-out one, as GeneralActivity opens a profile's link.
            is UserUuidRequest -> if (viewModel.accountProvider.isLoggedIn) SimpleBottomDialogFragment.navigateSafely(this, ToProfileOtherAction(navigation.uuid))
                else findNavController().navigate(R.id.unauthProfileFragment, bundleOf("id" to navigation.uuid))
        }
    }

    private fun onMessageSent() {
        val binding = DialogMessageSentBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext(), 2132083625)
            .setView(binding.root)
            .create()
        // Tapping the card only closes the dialog, while the button also leaves this screen.
        binding.card.setOnClickListener { dialog.dismiss() }
        binding.button.setOnClickListener {
            dialog.dismiss()
            navigateUp()
        }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundles posted under the share screen's key go to selectStory. Registering again on a
        // later view replaces the previous listener for the same key.
        setFragmentResultListener("ShareStoryFragment") { _, bundle -> viewModel.selectStory(bundle) }
    }
}
