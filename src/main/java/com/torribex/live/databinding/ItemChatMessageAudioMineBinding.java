/*
 * Groups the views of a chat audio message under a ConstraintLayout root. These are a
 * SimpleAudioRecordView, an AppCompatImageView, a content LinearLayout, a timestamp TextView and a
 * nested ItemFooterBinding. getRoot returns only this item's root. The nested binding's views are
 * reached through header.
 */
package com.torribex.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ItemFooterBinding;
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView;

/**
 * Views of the layout that AudioMineBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemChatMessageAudioMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleAudioRecordView audioRecordView;

  @NonNull
  public final ItemFooterBinding header;

  @NonNull
  public final AppCompatImageView ivMessageNotSent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * The nested binding arrives as headerRowBinding and is stored as header. It is kept as a whole
   * binding rather than as a single view, so its own fields stay reachable.
   */
  public ItemChatMessageAudioMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleAudioRecordView audioRecordView, @NonNull ItemFooterBinding headerRowBinding,
      @NonNull AppCompatImageView ivMessageNotSent, @NonNull LinearLayout llContent,
      @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.header = headerRowBinding;
    this.ivMessageNotSent = ivMessageNotSent;
    this.llContent = llContent;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
