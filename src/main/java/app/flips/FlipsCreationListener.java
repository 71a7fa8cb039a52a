package app.flips;

import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment;

import t0.O_2;

public final class FlipsCreationListener implements O_2 {
    public final CreateFlipsFragment fragment;

    public FlipsCreationListener(CreateFlipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void r(int step) {
        // Only step 4 reaches the fragment; every other step value is ignored.
        if (step == 4) {
            fragment.updatePlayPause(true);
        }
    }
}
