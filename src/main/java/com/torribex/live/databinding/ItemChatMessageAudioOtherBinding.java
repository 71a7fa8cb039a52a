/*
 * Groups the views of a chat audio message under a ConstraintLayout root. These are a
 * SimpleAudioRecordView, a ShapeableImageView, a content LinearLayout, a timestamp TextView and a
 * nested ItemFooterBinding. The views are taken as given, and getRoot returns the root.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ItemFooterBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;

/**
 * Views of the layout that AudioOtherBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageAudioOtherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleAudioRecordView audioRecordView;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final ShapeableImageView notSentIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * headerRowBinding is stored as header as a whole binding, so callers reach its views through
   * its own fields. None of the arguments is checked here.
   */
  public ItemChatMessageAudioOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleAudioRecordView audioRecordView, @NonNull ItemFooterBinding headerRowBinding,
      @NonNull ShapeableImageView notSentIcon, @NonNull LinearLayout llContent,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.header = headerRowBinding;
    this.notSentIcon = notSentIcon;
    this.llContent = llContent;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
