/*
 * Holds the notification settings screen's ConstraintLayout root, its back button and seven
 * switches, each handed in by the caller and kept as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout that NotificationSettingsFragmentInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final SwitchCompat bottomNavNotificationsSwitch;

  @NonNull
  public final SwitchCompat bottomNavMessagesSwitch;

  @NonNull
  public final SwitchCompat showAdsSwitch;

  @NonNull
  public final SwitchCompat newPartnerSwitch;

  @NonNull
  public final SwitchCompat bonusSwitch;

  @NonNull
  public final SwitchCompat promoCodeSwitch;

  @NonNull
  public final SwitchCompat newSymbolSwitch;

  /**
   * All seven switches share the SwitchCompat type, so the compiler cannot catch two arguments
   * given in swapped order. Each must go to the slot its name gives, or code reading one field
   * gets another switch's state.
   */
  public NotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backIcon, @NonNull SwitchCompat bottomNavNotificationsSwitch,
      @NonNull SwitchCompat bottomNavMessagesSwitch, @NonNull SwitchCompat showAdsSwitch,
      @NonNull SwitchCompat newPartnerSwitch, @NonNull SwitchCompat bonusSwitch,
      @NonNull SwitchCompat promoCodeSwitch, @NonNull SwitchCompat newSymbolSwitch) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.bottomNavNotificationsSwitch = bottomNavNotificationsSwitch;
    this.bottomNavMessagesSwitch = bottomNavMessagesSwitch;
    this.showAdsSwitch = showAdsSwitch;
    this.newPartnerSwitch = newPartnerSwitch;
    this.bonusSwitch = bonusSwitch;
    this.promoCodeSwitch = promoCodeSwitch;
    this.newSymbolSwitch = newSymbolSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the constructor's root typed as ConstraintLayout rather than View, so callers get
    // its layout API without a cast.
    return rootView;
  }
}
