/*
 * Player listener bound to a CreateFlipsFragment that switches the fragment's play/pause control
 * through updatePlayPause(true) once playback reports that it has ended.
 */
package app.flips;

import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment;

import androidx.media3.common.Player;

public final class FlipsCreationListener implements Player.Listener {
    /**
     * The fragment is held for the whole life of the listener.
     */
    public final CreateFlipsFragment fragment;

    public FlipsCreationListener(CreateFlipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlaybackStateChanged(int step) {
        // Only state 4 (STATE_ENDED) reaches the fragment; every other state is ignored.
        if (step == 4) {
            fragment.updatePlayPause(true);
        }
    }
}
