package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import i2.a_2;

/**
 * Holds a MaterialCardView root and its RecyclerView. The card is what b() returns.
 */
public final class CardRecyclerBinding implements a_2 {
  public final MaterialCardView cardView;

  public final RecyclerView recyclerView;

  public CardRecyclerBinding(MaterialCardView cardView, RecyclerView recyclerView) {
    this.cardView = cardView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View b() {
    return cardView;
  }
}
