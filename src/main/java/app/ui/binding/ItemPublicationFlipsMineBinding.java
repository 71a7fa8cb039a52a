/*
 * Groups the row's ConstraintLayout root with four nested section bindings, all passed in
 * ready-made, so nothing is looked up here. PostRowViews reads them under shared names:
 * bindButtons as actions, bindImage as media, bindReceipet as content and bindUsername as header.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that PublicationFlipsMineInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemPublicationFlipsMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemFooterBinding bindButtons;

  @NonNull
  public final VideoFrameBinding bindImage;

  @NonNull
  public final AudioRecordBinding bindReceipet;

  @NonNull
  public final ItemProfileBinding bindUsername;

  public ItemPublicationFlipsMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFooterBinding bindButtons, @NonNull VideoFrameBinding bindImage,
      @NonNull AudioRecordBinding bindReceipet, @NonNull ItemProfileBinding bindUsername) {
    this.rootView = rootView;
    this.bindButtons = bindButtons;
    this.bindImage = bindImage;
    this.bindReceipet = bindReceipet;
    this.bindUsername = bindUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
