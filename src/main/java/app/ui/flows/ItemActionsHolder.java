package app.ui.flows;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.EllipsizedTextView;

import app.audio2.AudioRecordPlayer;
import kotlinx.coroutines.CoroutineScope;
import player.PostActions;

/**
 * A post row as its click and gesture handlers see it: the row's views (each row layout supplies
 * its own), its listener, the shared audio player, and the row's coroutine scope that lives while
 * the row is attached.
 */
public interface ItemActionsHolder {

    ShapeableImageView getAvatarView();

    TextView getTitleView();

    MaterialCheckBox getCheckBox();

    MaterialButton getLikeButton();

    TextView getLikedByLabel();

    TextView getLikedByView();

    TextView getDateView();

    EllipsizedTextView getDescriptionView();

    TextView getHashtagsView();

    MaterialButton getStatsButton();

    MaterialButton getStatisticButton();

    RelativeLayout getTagsContainer();

    MaterialButton getLikesButton();

    ImageButton getCommentButton();

    TextView getCommentsCountView();

    TextView getFirstCommentView();

    TextView getSecondCommentView();

    ImageView getPinIcon();

    View getMediaView();

    AudioRecordPlayer audioPlayer();

    PostActions itemListener();

    void onViewAttached();

    void onViewDetached();

    CoroutineScope coroutineScope();
}
