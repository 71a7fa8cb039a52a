/*
 * A no-argument factory bound to one posts fragment; invoke switches on kind to build an audio
 * record player, a player, a player adapter or a video-player observer.
 */
package app.navigation3

import androidx.lifecycle.lifecycleScope
import app.audio2.AudioRecordPlayer
import app.concurrency.ViewUtils
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import player.SetPlayerAdapter

// Creates the fragment's lazily built collaborators; kind selects which one.
class PostsFragmentValueProvider(
    private val fragment: BasePostsFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> AudioRecordPlayer(
            fragment.loadAudioRecordViewModel.value,
            fragment.lifecycleScope,
        )

        1 -> ViewUtils.createPlayer(fragment.m0())
        2 -> SetPlayerAdapter(fragment.player.value, *fragment.getPlayerComponents())
        // Kind 3 hands back the fragment itself, and every kind outside 0 to 3, negatives
        // included, builds the PostVideoPlayerObserver.
        3 -> fragment
        else -> PostVideoPlayerObserver(
            fragment.player.value,
            fragment.getPostsSource(),
        )
    }
}
