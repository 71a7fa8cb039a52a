/*
 * Gathers the views of a message input bar: an emoji-capable text field, send, smile and generic
 * buttons, an attach area with a checkbox and a media list, an audio recording layout, a
 * ready-to-send recording view, and a panel with answerTitle, answerName and closeAnswer. The
 * fields are children of the same object that serves as the root, so the binding and its host view
 * refer to each other's tree. The constructor stores its fourteen arguments as given, with no
 * lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.aghajari.emojiview.view.AXEmojiEditText;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torribex.live.presentation.views.LiveInputTextView;
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout;
import com.torribex.live.presentation.views.audio.wave.ReadyToSendAudioRecordView;

/**
 * Views of view_live_input_text, inflated into LiveInputTextView itself (the root), in the order
 * LiveInputTextView looks them up.
 */
public final class InputTextBinding implements ViewBinding {
  /**
   * Named root rather than rootView, unlike the sibling bindings; getRoot returns this same
   * object, typed only as View.
   */
  @NonNull
  public final LiveInputTextView root;

  @NonNull
  public final FrameLayout attachLayout;

  @NonNull
  public final ReadyToSendAudioRecordView readyToSend;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final MaterialCheckBox closeAttach;

  @NonNull
  public final ImageButton smileButton;

  @NonNull
  public final ImageButton closeAnswer;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final AXEmojiEditText editText;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final RecyclerView attachedMedia;

  @NonNull
  public final RecordAudioMessageLayout recordLayout;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final TextView answerName;

  public InputTextBinding(@NonNull LiveInputTextView root, @NonNull FrameLayout attachLayout,
      @NonNull ReadyToSendAudioRecordView readyToSend, @NonNull ImageButton button,
      @NonNull MaterialCheckBox closeAttach, @NonNull ImageButton smileButton,
      @NonNull ImageButton closeAnswer, @NonNull ImageButton sendButton,
      @NonNull AXEmojiEditText editText, @NonNull LinearLayout answerLayout,
      @NonNull RecyclerView attachedMedia, @NonNull RecordAudioMessageLayout recordLayout,
      @NonNull TextView answerTitle, @NonNull TextView answerName) {
    this.root = root;
    this.attachLayout = attachLayout;
    this.readyToSend = readyToSend;
    this.button = button;
    this.closeAttach = closeAttach;
    this.smileButton = smileButton;
    this.closeAnswer = closeAnswer;
    this.sendButton = sendButton;
    this.editText = editText;
    this.answerLayout = answerLayout;
    this.attachedMedia = attachedMedia;
    this.recordLayout = recordLayout;
    this.answerTitle = answerTitle;
    this.answerName = answerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
