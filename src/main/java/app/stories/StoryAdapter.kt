/*
 * Adapter for story cards backed by the public items list. Each row inflates item_comment into a
 * CardImageBinding held by a StoryViewHolder. Binding a row also installs a ClickDispatcher built
 * from this adapter, 17 and that row's StoryItem.
 */
package app.stories

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation2.ItemHolder
import app.animation2.ObservableList
import app.content.ClickDispatcher
import app.content.StoryEditorCallbacks
import app.ui.binding.CardImageBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

class StoryAdapter(
  val listener: StoryEditorCallbacks,
) : ObservableList() {
  /**
   * getItemCount and onBindViewHolder read this list on every call, and position indexes straight
   * into it.
   */
  val items: ArrayList<StoryItem> = ArrayList()
  override fun getItemCount(): Int {
    return items.size
  }
  
  override fun onBindViewHolder(holder: ItemHolder, position: Int) {
    val storyViewHolder = holder as StoryViewHolder
    val item = items[position]
    storyViewHolder.bindStory(item)
    // The listener is replaced on each bind, so a click carries the item now at this position
    // rather than one from an earlier bind.
    storyViewHolder.itemView.setOnClickListener(ClickDispatcher(this, 17, item))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
    // missingId follows the lookup in progress, so the thrown message names the first required
    // view absent from the layout.
    var missingId = 2131362078
    val card = ViewBindings.findChildViewById<View>(view, 2131362078) as MaterialCardView?
    if (card != null) {
      missingId = 2131362447
      val image = ViewBindings.findChildViewById<View>(view, 2131362447) as ShapeableImageView?
      if (image != null) {
        // The root is cast to ConstraintLayout, so item_comment must have one at its top.
        val binding = CardImageBinding(view as ConstraintLayout, card, image, 0)
        return StoryViewHolder(binding)
      }
    }
    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
  }
}
