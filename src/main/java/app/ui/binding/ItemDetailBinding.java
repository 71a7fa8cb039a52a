/*
 * Gathers the views of a profile-style detail screen, inflated from item_other_profile with a
 * LinearLayout root, into final fields. inflate looks up each required child in a fixed order
 * inside a labelled block and breaks out at the first null; the ID then left in id names the
 * missing view in a NullPointerException. Two nested layouts, itemBar and notification, get inner
 * checks on their own children and are wrapped in ConstraintBinding objects. Those inner checks
 * throw directly instead of breaking. Several looked-up views act only as presence checks and are
 * not stored.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torribex.live.R;
import com.torribex.live.presentation.views.ExpandableTextView;
import com.torribex.live.presentation.views.ShineView;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintBinding bannerBinding;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final ConstraintBinding overlayBinding;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShineView shineEffect;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View dividerView;

  public ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton primaryButton,
      @NonNull Button secondaryButton, @NonNull MaterialButton tertiaryButton,
      @NonNull Button footerButton, @NonNull ConstraintLayout topPanel,
      @NonNull ConstraintLayout bottomPanel, @NonNull ConstraintBinding bannerBinding,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull MaterialCardView firstCard,
      @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard,
      @NonNull ConstraintBinding overlayBinding, @NonNull ImageButton backButton,
      @NonNull ImageButton menuButton, @NonNull ImageView iconImage,
      @NonNull RecyclerView listView, @NonNull ShapeableImageView avatarImage,
      @NonNull ShineView shineEffect, @NonNull ExpandableTextView expandableText,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull View dividerView) {
    this.root = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.footerButton = footerButton;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.bannerBinding = bannerBinding;
    this.loadingIndicator = loadingIndicator;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.overlayBinding = overlayBinding;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.iconImage = iconImage;
    this.listView = listView;
    this.avatarImage = avatarImage;
    this.shineEffect = shineEffect;
    this.expandableText = expandableText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, the view is added before the lookups, so it stays attached if a required child turns
    // out to be missing.
    View rootView = inflater.inflate(R.layout.item_other_profile, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    // Children of the nested layouts are reported against their own parent view.
    int id;
    // The block ends normally only through the return at its bottom, so reaching the statements
    // after it always means some break fired.
    missingId: {
      id = R.id.itemDetailPrimaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.itemDetailSecondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.itemDetailTertiaryButton;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.footerButton;
      Button footerButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.topPanel;
      ConstraintLayout topPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // headerTop must exist but is not kept. The bottomPanel field is filled from headerBottom,
      // the next lookup.
      id = R.id.headerTop;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.headerBottom;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // itemBar is first found as a plain View, so when it is absent the reported ID is itemBar's
      // own. Only after that does the inner block examine its child.
      id = R.id.itemBar;
      View itemBar = ViewBindings.findChildViewById(rootView, id);
      if (itemBar == null) {
        break missingId;
      }
      ConstraintBinding bannerBinding;
      {
        // The chevron is searched within itemBar only, so a bannerChevron elsewhere in the tree
        // does not satisfy it, and it is not stored. A miss throws here with the chevron's ID,
        // because breaking would report the outer id, which still holds itemBar's ID.
        int i = R.id.bannerChevron;
        ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(itemBar, i);
        if (chevronImage == null) {
          String missingChildId = itemBar.getResources().getResourceName(i);
          throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
        }

        // itemBar must be a ConstraintLayout for this cast. The wrapper receives the layout and
        // the constant 0, while the notification wrapper below receives 1.
        bannerBinding = new ConstraintBinding((ConstraintLayout) itemBar, 0);
      }

      id = R.id.itemDetailProgressIndicator;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.firstCard;
      MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.secondCard;
      MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.thirdCard;
      MaterialCardView thirdCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      // As with itemBar, the outer lookup runs first, so a missing notification is reported by its
      // own ID before any of its children are examined.
      id = R.id.notification;
      View notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }
      ConstraintBinding overlayBinding;
      {
        // The cast comes before the child checks, so a notification view of another type fails
        // with ClassCastException even if its icon and title exist.
        ConstraintLayout notificationLayout = (ConstraintLayout) notification;

        // Icon and then title are checked, each within notification only. Neither is stored; the
        // wrapper gets only the layout and the constant 1.
        int i = R.id.notificationIcon;
        ShapeableImageView notificationIcon =
            (ShapeableImageView) ViewBindings.findChildViewById(notification, i);
        if (notificationIcon == null) {
          String missingChildId = notification.getResources().getResourceName(i);
          throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
        }

        i = R.id.notificationTitle;
        TextView notificationTitle = (TextView) ViewBindings.findChildViewById(notification, i);
        if (notificationTitle == null) {
          String missingChildId = notification.getResources().getResourceName(i);
          throw new NullPointerException("Missing required view with ID: ".concat(missingChildId));
        }

        overlayBinding = new ConstraintBinding(notificationLayout, 1);
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // IDs and field names differ here: menuButton is read from thirdButton, and iconImage below
      // from fragmentChatImage.
      id = R.id.thirdButton;
      ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.fragmentChatImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.itemDetailRecyclerView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // avatarImage comes from labeledViewsAvatar and must be a ShapeableImageView.
      id = R.id.labeledViewsAvatar;
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.itemDetailShineView;
      ShineView shineEffect = (ShineView) ViewBindings.findChildViewById(rootView, id);
      if (shineEffect == null) {
        break missingId;
      }

      id = R.id.expandableText;
      ExpandableTextView expandableText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // dateLabel, locationLabel, watchersLabel and timeLabel alternate with the numbered texts
      // and serve only as presence checks. None of the four labels reaches the constructor.
      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // The numbered texts map in order: first to titleText, second to subtitleText, third to
      // dateText, fourth to timeText and fifth to countText. sixthText gives statusText.
      id = R.id.itemDetailFirstText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemDetailSecondText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.itemDetailThirdText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.watchersLabel;
      TextView watchersLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchersLabel == null) {
        break missingId;
      }

      id = R.id.itemDetailFourthText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.itemDetailFifthText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // dividerView is typed as a plain View, so a view of any class carrying headerContent
      // satisfies this check.
      id = R.id.headerContent;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. If the root has the
      // wrong type, the caller sees a ClassCastException instead of a missing-view message.
      return new ItemDetailBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          tertiaryButton, footerButton, topPanel, bottomPanel, bannerBinding, loadingIndicator,
          firstCard, secondCard, thirdCard, overlayBinding, backButton, menuButton, iconImage,
          listView, avatarImage, shineEffect, expandableText, titleText, subtitleText, dateText,
          timeText, countText, statusText, dividerView);
    }
    // Only failures of outer lookups reach here. A missing child of itemBar or notification has
    // already thrown with that child's own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
