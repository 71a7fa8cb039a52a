/*
 * Holds a LinearLayout root with a title text view and a Media3 PlayerView, all supplied by the
 * caller. getRoot returns the LinearLayout, and nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final PlayerView playerView;

    public PlayerBinding2(@NonNull LinearLayout root,
                          @NonNull TextView titleText,
                          @NonNull PlayerView playerView) {
        this.root = root;
        this.titleText = titleText;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
