package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that PostImageMineInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemPostImageMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemFooterBinding bindButtons;

  @NonNull
  public final LabeledViewsBinding bindPhoto;

  @NonNull
  public final AudioRecordBinding bindReceipet;

  @NonNull
  public final ItemProfileBinding bindUsername;

  public ItemPostImageMineBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFooterBinding bindButtons, @NonNull LabeledViewsBinding bindPhoto,
      @NonNull AudioRecordBinding bindReceipet, @NonNull ItemProfileBinding bindUsername) {
    this.rootView = rootView;
    this.bindButtons = bindButtons;
    this.bindPhoto = bindPhoto;
    this.bindReceipet = bindReceipet;
    this.bindUsername = bindUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
