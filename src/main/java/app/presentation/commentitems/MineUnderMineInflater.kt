/*
 * Inflates the comment_min_sub_record_item layout and assembles a CommentRecordBinding from it, in
 * the shape of a generated view binding. Each required child view is looked up by id in a fixed
 * order, recordView first and top_right last. The first one not found aborts with a
 * NullPointerException naming its resource, so at most one missing id is reported per attempt. The
 * binding is built only after all nine lookups succeed. The object is itself the three-argument
 * inflate function, so it can be handed to inflateBinding directly.
 */
package app.presentation.commentitems

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import app.ui.binding.MultiLayoutBinding as CheckBoxBinding
import app.ui.binding.CommentRecordBinding
import app.ui.binding.LabeledViewsBinding as LabeledFlowBinding
import app.ui.binding.ButtonBinding

object MineUnderMineInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentRecordBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        fullPayload: Boolean
    ): CommentRecordBinding {
        // Inflating with attachToRoot false still lets the parent, when given, supply layout
        // params to the root without adding the view to it yet.
        val view = inflater.inflate(R.layout.comment_min_sub_record_item, container, false)
        // Attaching happens by hand only when the flag is set. In that case the container must be
        // non-null, or the !! throws a NullPointerException before any lookup runs.
        if (fullPayload) {
            container!!.addView(view)
        }
        // A view found under this id but of another class fails the cast with ClassCastException
        // rather than with the missing-view message below.
        val recordView = ViewBindings.findChildViewById<View>(view, R.id.recordView) as SimpleAudioRecordView?
        if (recordView != null) {
            val extraButton = ViewBindings.findChildViewById<View>(view, R.id.extra_button) as CommentExtraButton?
            if (extraButton != null) {
                // answer_bar must be present and must be an ImageView, or inflation stops here.
                val answerBar = ViewBindings.findChildViewById<View>(view, R.id.answer_bar) as ImageView?
                if (answerBar != null) {
                    val leftBinding = ViewBindings.findChildViewById<View>(view, R.id.left_binding)
                    if (leftBinding != null) {
                        // The same found view is passed twice, once cast to ShapeableImageView and
                        // once as a plain View, together with the constant 3. The inner name
                        // shadows the raw lookup result from here on.
                        val leftBinding = ButtonBinding(
                            leftBinding as ShapeableImageView,
                            leftBinding,
                            3
                        )
                        val replyPreview = ViewBindings.findChildViewById<View>(view, R.id.replyPreview)
                        if (replyPreview != null) {
                            // replyPreview is wrapped into a sub-binding, through which the holder
                            // later reaches the check box and the more button.
                            val replyPreview = CheckBoxBinding.bindCheckBox(replyPreview)
                            val replyBar =
                                ViewBindings.findChildViewById<View>(view, R.id.replyBar)
                            if (replyBar != null) {
                                val replyBar = LabeledFlowBinding.bind(replyBar)
                                val mediaBar =
                                    ViewBindings.findChildViewById<View>(view, R.id.mediaBar)
                                if (mediaBar != null) {
                                    // mediaBar follows the same two-argument pattern as
                                    // left_binding, but it must be a TextView and carries the
                                    // constant 4.
                                    val mediaBar = ButtonBinding(
                                        mediaBar as TextView,
                                        mediaBar,
                                        4
                                    )
                                    val middleTitle =
                                        ViewBindings.findChildViewById<View>(view, R.id.middleTitle) as LinearLayout?
                                    if (middleTitle != null) {
                                        val topRight = ViewBindings.findChildViewById<View>(view, R.id.top_right) as LinearLayout?
                                        if (topRight != null) {
                                            // The root is used twice, cast to SwipeLayout for the
                                            // swipe container and as the plain root view. The
                                            // layout's top element must therefore be a
                                            // SwipeLayout, or this cast throws ClassCastException.
                                            return CommentRecordBinding(
                                                view as SwipeLayout,
                                                recordView,
                                                extraButton,
                                                leftBinding,
                                                replyPreview,
                                                replyBar,
                                                mediaBar,
                                                topRight,
                                                view
                                            )
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    view.getResources().getResourceName(R.id.top_right)
                                                ))
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view.getResources().getResourceName(R.id.middleTitle)
                                            ))
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.getResources().getResourceName(R.id.mediaBar)
                                        ))
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.getResources().getResourceName(R.id.replyBar)
                                    ))
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.getResources().getResourceName(R.id.replyPreview)
                                ))
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.getResources().getResourceName(R.id.left_binding)
                            ))
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(R.id.answer_bar)
                        ))
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.getResources().getResourceName(R.id.extra_button)
                    ))
            }
        } else {
            // getResourceName yields the full package:type/entry name, so a layout lacking
            // recordView produces a message ending in id/recordView, and no later id is checked.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.recordView)
                ))
        }
    }
}
