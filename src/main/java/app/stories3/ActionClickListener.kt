/*
 * Handles clicks for five kinds of control, picking the behaviour by kind and casting the three
 * untyped slots to the types that kind expects. Kind 0 inflates a small avatar-and-login view for
 * a tagged user, hands it to a builder together with a callback that wraps a DispatchAction, and
 * shows the result from the clicked button. Kind 1 opens the verify-account dialog. Kind 2 updates
 * a post's like checkbox. Kinds 3 and above show a post's tagged users, on a photo post and on a
 * video post respectively.
 */
package app.stories3

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.W_2
import app.ui.dispatch.DispatchAction
import app.dialogs.DialogBuilder
import app.posts.PhotoPostItem
import app.posts.PostItem
import app.posts.VideoPostItem
import app.posts.adapter.PostViewHolder
import app.posts.holders.PhotoPostViewHolder
import app.posts.holders.VideoPostViewHolder
import app.utils.BindingButtonCallback
import app.comment.holder.CommentMarker
import app.utils.ImageUtils
import app.verify.VerifyDialogAction
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment

/**
 * The types in first, second and third depend on kind, so a slot holding the wrong type for its
 * kind fails with ClassCastException at the cast.
 */
class ActionClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 expects the story holder, the clicked button and the tagged user, in that
            // order.
            0 -> {
                val fragment: EvvoDorViewHolder = first as EvvoDorViewHolder
                val button: Button? = second as Button
                val tag: HumanTag = third as HumanTag
                val uuid: String = tag.login
                val imageLink: String? = tag.avatar
                // This action runs only through the callback handed to the builder further down;
                // it carries the holder and the tag.
                val action = DispatchAction(fragment, 15, tag)
                // The view is inflated with no parent and is not attached, so it exists only as
                // the builder's content.
                val dialogView: View = LayoutInflater
                    .from(fragment.itemView.context)
                    .inflate(R.layout.story_avatar_section, null, false)
                // id reported in the exception when a required child view is absent
                var missingId = R.id.tag_avatar
                // Each lookup first moves missingId to the view it is about to find. If tag_avatar
                // is present but tag_uuid is absent, the exception below names tag_uuid.
                val tagAvatar: ShapeableImageView? =
                    ViewBindings.findChildViewById<View>(dialogView, R.id.tag_avatar) as ShapeableImageView?
                if (tagAvatar != null) {
                    missingId = R.id.tag_uuid
                    val tagUuid: TextView? = ViewBindings.findChildViewById<View>(dialogView, R.id.tag_uuid) as TextView?
                    if (tagUuid != null) {
                        val layout = dialogView as ConstraintLayout
                        // The avatar falls back to default_avatar when the tag has no image link.
                        ImageUtils.loadAvatar(tagAvatar, imageLink, R.drawable.default_avatar, 2)
                        tagUuid.text = uuid
                        // The builder gets the inflated layout, colour and dimension resources
                        // from the holder's context, and the callback that wraps the action.
                        val builder = Lb.d_2(
                            ImageUtils.getContext(
                                fragment
                            )
                        )
                        builder.z = layout
                        builder.f(Integer.MIN_VALUE)
                        builder.e()
                        builder.m = true
                        builder.C = true
                        builder.n =
                            G.b_2.a(
                                ImageUtils.getContext(
                                    fragment
                                ), R.color.blue
                            )
                        builder.d(
                            android.support.v4.media.session.g_2.s(
                                ImageUtils.getContext(
                                    fragment
                                ), R.dimen.dialog_min_width_photo_processing
                            )
                        )
                        builder.c(4)
                        builder.F = W_2.g(layout)
                        val callback = BindingButtonCallback(21, action)
                        builder.A = Lb.m_2(callback)
                        // The built result is kept on the holder's sheet before it is shown, so
                        // the non-null assertion on the next line holds.
                        fragment.sheet = (builder.a())
                        fragment.sheet!!.r(button, 0, 0)
                        // Returning here skips the throw, which is reached only when either child
                        // lookup came back null.
                        return
                    }
                }
                // getResourceName turns the id into its full resource name, ending in
                // id/tag_avatar or id/tag_uuid.
                throw NullPointerException(
                    "Missing required view with ID: "
                        .plus(dialogView.resources.getResourceName(missingId))
                )
            }

            // Kind 1 expects the verify fragment and then two actions. The first action goes to
            // the verify button and the second to the cancel button.
            1 -> {
                val fragment: VerifyAccountFragment = first as VerifyAccountFragment
                val negativeAction: l0.n_2 = second as l0.n_2
                val positiveAction: l0.n_2 = third as l0.n_2
                // The dialog has a multiline-styled title and a message. Each of its two buttons
                // wraps a VerifyDialogAction of kind 0 or 1 that holds the fragment. btn_ok serves
                // as the cancel label.
                DialogBuilder(fragment.requireContext()).run {
                    setTitle(R.string.verify_defore_title, R.style.AlertDialogCustom_Multiline)
                    setMessage(R.string.verify_before_message)
                    addButton(R.string.verify_before_action, VerifyDialogAction(0, fragment, negativeAction), 2)
                    addButton(R.string.cancel, VerifyDialogAction(1, fragment, positiveAction), 2)
                    setCancel(R.string.btn_ok)
                    build().show()
                }
            }

            // The shown count is derived from the item's stored likes and liked flag, compared
            // with the checkbox state after the click. With likes 10 and not liked, a checked box
            // shows 11. With likes 10 and liked, an unchecked box shows 9. Any other combination
            // shows 10.
            2 -> {
                val checkBox: MaterialCheckBox = first as MaterialCheckBox
                val comment: PostItem = second as PostItem
                val holder: PostViewHolder = third as PostViewHolder
                // The item's likes and liked fields are not changed here; the adjusted count goes
                // only into the checkbox text.
                var count = comment!!.likes
                val liked = comment!!.liked
                if (!liked && checkBox.isChecked) {
                    count++
                    checkBox.text = count.toString()
                } else if (liked && !checkBox.isChecked) {
                    count--
                    checkBox.text = count.toString()
                } else {
                    checkBox.text = count.toString()
                }
                CommentMarker.animate(checkBox)
                // onLikeToggle receives the negation of the box's new state, so a box that just
                // became checked passes false.
                holder.listener!!.onLikeToggle(comment!!.uuid, !checkBox.isChecked)
            }

            // Kind 3 flips the holder's tag display and rebinds the tag list. The view event is
            // tracked only when the flip turned tags on.
            3 -> {
                val holder: PhotoPostViewHolder = first as PhotoPostViewHolder
                // The list cast is unchecked, so element types are only checked when the elements
                // are used.
                val list: List<HumanTag?> = second as Any as List<HumanTag?>
                val item = third as PhotoPostItem
                holder.tagsEnabled = !holder.tagsEnabled
                holder.bindHumanTags(list)
                if (holder.tagsEnabled) {
                    holder.eventsHandler2.trackEvent(EventType.POST_TAGGED_USERS_VIEW, item.uuid)
                }
            }

            else -> {
                // Any kind other than 0 to 3 lands here and tracks the view event on every click,
                // unlike kind 3. It then passes the tags to the video player helper.
                val holder: VideoPostViewHolder = first as VideoPostViewHolder
                val mel: VideoPostItem = second as VideoPostItem
                val list: List<HumanTag> = third as List<HumanTag>
                holder.eventsHandler4.trackEvent(EventType.POST_TAGGED_USERS_VIEW, mel.uuid)
                holder.videoPlayerHelper.setTags(list)
            }
        }
    }

}
