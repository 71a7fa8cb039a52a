/*
 * Binds the story video editor layout and checks that its two required children exist. inflate
 * builds the tree, attaches it on request and calls bind. bind looks up the text view and then the
 * player, and once both are found it wraps them with the root. If either child is missing, bind
 * throws a NullPointerException naming the absent id instead of returning a binding that holds
 * null.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torribex.live.R;

/**
 * Views of the story video editor (R.layout.fragment_story_video_editor) that its listeners read:
 * the text on the video and the player.
 */
public final class FragmentStoryVideoEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storyTextView;

  @NonNull
  public final PlayerView playerView;

  public FragmentStoryVideoEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storyTextView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.storyTextView = storyTextView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below gives the root layout
    // parameters from parent, while attachment follows the flag.
    View root = inflater.inflate(R.layout.fragment_story_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryVideoEditorBinding bind(@NonNull View rootView) {
    // This holds the id being looked up. After a break it still names the failed lookup, which the
    // code after the block turns into the message.
    int id;
    // Each failed lookup breaks out with id set to that view, so the message names it.
    missingId: {
      id = R.id.storyTextView;
      TextView storyTextView = ViewBindings.findChildViewById(rootView, id);
      if (storyTextView == null) {
        break missingId;
      }

      // The player is looked up only after the text view is found, so when both views are absent
      // the message names storyTextView.
      id = R.id.storyVideoEditorPlayerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentStoryVideoEditorBinding((ConstraintLayout) rootView, storyTextView,
          playerView);
    }
    // getResourceName gives the full entry name in the form package:type/entry. For example, a
    // missing player yields a message ending in :id/storyVideoEditorPlayerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
