/*
 * Holds a subscriptions list screen's views as public final fields: a close button, a
 * MaterialCardView cover and a RecyclerView named listSubscribers, beside the ConstraintLayout
 * root. It does no inflation or lookup. The caller passes already-found views to the constructor,
 * and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the layout that SubscriptionsBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class SubscriptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final MaterialCardView cover;

  @NonNull
  public final RecyclerView listSubscribers;

  public SubscriptionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose,
      @NonNull MaterialCardView cover, @NonNull RecyclerView listSubscribers) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.cover = cover;
    this.listSubscribers = listSubscribers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
