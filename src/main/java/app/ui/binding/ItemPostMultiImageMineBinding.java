package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the layout that PostMultiImageMineInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class ItemPostMultiImageMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemFooterBinding bindButtons;

  @NonNull
  public final MultiLayoutBinding bindVideos;

  @NonNull
  public final AudioRecordBinding bindReceipet;

  @NonNull
  public final TabLayout id_crop_live_photo;

  @NonNull
  public final ItemProfileBinding bindUsername;

  public ItemPostMultiImageMineBinding(@NonNull LinearLayout rootView,
      @NonNull ItemFooterBinding bindButtons, @NonNull MultiLayoutBinding bindVideos,
      @NonNull AudioRecordBinding bindReceipet, @NonNull TabLayout id_crop_live_photo,
      @NonNull ItemProfileBinding bindUsername) {
    this.rootView = rootView;
    this.bindButtons = bindButtons;
    this.bindVideos = bindVideos;
    this.bindReceipet = bindReceipet;
    this.id_crop_live_photo = id_crop_live_photo;
    this.bindUsername = bindUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
