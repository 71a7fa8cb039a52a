/*
 * Builds the chat screen's view binding by hand from the fragment_chat layout, in the form of a
 * binding inflate function. The object itself is a function of inflater, container and attach
 * flag, so it can be passed wherever such an inflate function is expected. Each view is looked up
 * by id, and a missing view fails at once with its resource name. The header views are found
 * inside the header view and grouped into a BodyBinding before everything is handed to
 * FragmentChatBinding.
 */
package app.chat2

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BodyBinding
import com.aghajari.emojiview.view.AXEmojiPopupLayout
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.databinding.FragmentChatBinding
import com.torribex.live.presentation.views.LiveInputTextView

object FragmentChatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentChatBinding {
    override fun invoke(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentChatBinding {
        // Inflating with attachToParent false and adding the view afterwards keeps the returned
        // view as the layout root, not the container. That root must be a ConstraintLayout because
        // of the cast when the binding is built.
        val view = inflater.inflate(R.layout.fragment_chat, container, false)
        // When attachToParent is true, container must be non-null.
        if (attachToParent) container!!.addView(view)
        val emojiPopupLayout = requireChildView<AXEmojiPopupLayout>(view, R.id.emojiPopupLayout)
        requireChildView<Barrier>(view, R.id.fragmentChatBarrier)
        val imageView = requireChildView<ImageView>(view, R.id.fragmentChatImageView)
        val group = requireChildView<Group>(view, R.id.group)
        val divider = requireChildView<MaterialDivider>(view, R.id.fragmentChatDivider)
        val flOverlay = requireChildView<FrameLayout>(view, R.id.flOverlay)
        val pixelImage = requireChildView<ShapeableImageView>(view, R.id.pixelImage)
        val inputTextView = requireChildView<LiveInputTextView>(view, R.id.inputTextView)
        val recyclerView = requireChildView<RecyclerView>(view, R.id.fragmentChatRecyclerView)
        val headerView = requireChildView<View>(view, R.id.fragmentChatHeaderView)
        // Header children are searched only under headerView, not the whole layout.
        val headerImage = requireChildView<ShapeableImageView>(headerView, R.id.fragmentChatAvatar)
        val headerFirstIcon = requireChildView<ImageView>(headerView, R.id.headerFirstIcon)
        val headerSecondIcon = requireChildView<ImageView>(headerView, R.id.fragmentChatImage)
        val headerThirdIcon = requireChildView<ImageView>(headerView, R.id.headerThirdIcon)
        // The header root is cast to ConstraintLayout, so a different root type in the header
        // layout throws ClassCastException.
        val headerRoot = headerView as ConstraintLayout
        val headerTitle = requireChildView<TextView>(headerView, R.id.headerTitle)
        val headerSubtitle = requireChildView<TextView>(headerView, R.id.headerSubtitle)
        // BodyBinding takes the header root followed by the avatar, the three icons, the title and
        // the subtitle, in that order.
        val header = BodyBinding(
            headerRoot,
            headerImage,
            headerFirstIcon,
            headerSecondIcon,
            headerThirdIcon,
            headerTitle,
            headerSubtitle
        )
        val firstTextView = requireChildView<TextView>(view, R.id.firstTextView)
        val secondTextView = requireChildView<TextView>(view, R.id.fragmentChatSecondTextView)
        val thirdTextView = requireChildView<TextView>(view, R.id.thirdTextView)
        val fourthTextView = requireChildView<TextView>(view, R.id.fourthTextView)
        val fifthTextView = requireChildView<TextView>(view, R.id.fifthTextView)
        // Arguments are positional, so their order must match FragmentChatBinding's constructor
        // exactly.
        return FragmentChatBinding(
            view as ConstraintLayout,
            emojiPopupLayout,
            imageView,
            group,
            divider,
            flOverlay,
            pixelImage,
            inputTextView,
            recyclerView,
            header,
            firstTextView,
            secondTextView,
            thirdTextView,
            fourthTextView,
            fifthTextView
        )
    }

    // Looks up a child of [root]; a missing view means the layout does not match the binding
    private inline fun <reified T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<View>(root, id) as T?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
}
