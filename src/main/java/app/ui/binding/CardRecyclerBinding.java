package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a MaterialCardView root and its RecyclerView. The card is what getRoot() returns.
 */
public final class CardRecyclerBinding implements ViewBinding {
  public final MaterialCardView cardView;

  public final RecyclerView recyclerView;

  public CardRecyclerBinding(MaterialCardView cardView, RecyclerView recyclerView) {
    this.cardView = cardView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return cardView;
  }
}
