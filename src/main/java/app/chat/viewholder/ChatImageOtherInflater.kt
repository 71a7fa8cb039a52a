/*
 * Inflates item_chat_message_image_other and builds a ChatImageOtherBinding from it. The inflater
 * looks up each required child view by id in a fixed order. The binding is built only when every
 * view is found. Otherwise it throws a NullPointerException that names the first absent view. The
 * object is itself a function type, so it can be passed where an inflater lambda is expected, and
 * inflate forwards to invoke.
 */
package app.chat.viewholder

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ChatImageOtherBinding
import app.ui.binding.ItemFooterBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R

object ChatImageOtherInflater : (LayoutInflater, ViewGroup, Boolean) -> ChatImageOtherBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ChatImageOtherBinding {
        // Inflates with attachToParent false so the parent still supplies layout params.
        // Attaching, if requested, happens once through the explicit addView below.
        val rootView = inflater.inflate(R.layout.item_chat_message_image_other, parent, false)

        if (attachToParent) {
            parent.addView(rootView)
        }

        // Id of the view looked up last; reported when that view is missing
        var missingId = R.id.chatImageOtherConstraintLayout
        // The lookups are nested, and missingId is advanced just before each one. When a lookup
        // fails, missingId therefore holds that view's id. For example, if the constraint layout
        // and header exist but fragmentChatAvatar does not, the error names fragmentChatAvatar.
        val constraintLayout = ViewBindings.findChildViewById<View>(rootView, R.id.chatImageOtherConstraintLayout) as ConstraintLayout?
        if (constraintLayout != null) {
            missingId = R.id.chatImageOtherHeaderView
            val headerView = ViewBindings.findChildViewById<View>(rootView, R.id.chatImageOtherHeaderView)

            if (headerView != null) {
                // The header is an included layout, so it gets its own ItemFooterBinding over the
                // found view.
                val binding = ItemFooterBinding.bindInfo(headerView)

                missingId = R.id.fragmentChatAvatar
                val shapeableImageView = ViewBindings.findChildViewById<View>(rootView, R.id.fragmentChatAvatar) as ShapeableImageView?

                if (shapeableImageView != null) {
                    missingId = R.id.chatImageOtherThumbnail
                    val shapeableImageView2 = ViewBindings.findChildViewById<View>(rootView, R.id.chatImageOtherThumbnail) as ShapeableImageView?

                    if (shapeableImageView2 != null) {
                        // The root itself is cast without a null check. A root of another type
                        // fails with ClassCastException, not the missing-view error.
                        val constraintLayout2 = rootView as ConstraintLayout
                        missingId = R.id.chatImageOtherTextView
                        val textView = ViewBindings.findChildViewById<View>(rootView, R.id.chatImageOtherTextView) as TextView?

                        if (textView != null) {
                            missingId = R.id.textView2
                            val textView2 = ViewBindings.findChildViewById<View>(rootView, R.id.textView2) as TextView?

                            if (textView2 != null) {
                                // The arguments are positional and must follow
                                // ChatImageOtherBinding's constructor order: root, inner layout,
                                // header binding, both image views and both text views.
                                return ChatImageOtherBinding(constraintLayout2, constraintLayout, binding, shapeableImageView, shapeableImageView2, textView, textView2)
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name, so the message identifies the
        // view unambiguously.
        val identifier = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $identifier")
    }

    /** The same inflation under the name that ChatMessageAdapterDelegate passes on. */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ChatImageOtherBinding =
        invoke(inflater, parent, attachToParent)
}
