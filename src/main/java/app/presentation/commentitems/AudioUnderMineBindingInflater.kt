/*
 * Inflates the comment_record_extra layout by hand and wraps its views in a
 * CommentRecordExtraBinding, failing as soon as a required child view is absent. Each child is
 * looked up by id, checked, cast to its expected type and, for some, wrapped in a smaller binding
 * before all of them go to the binding's constructor.
 */
package app.presentation.commentitems

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ButtonBinding
import app.ui.binding.CommentRecordExtraBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.MultiLayoutBinding
import com.apachat.swipereveallayout.core.SwipeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

object AudioUnderMineBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentRecordExtraBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): CommentRecordExtraBinding {
        // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at
        // the layout's own root view, which the lookups and the later SwipeLayout cast rely on.
        val root = inflater.inflate(R.layout.comment_record_extra, parent, false)
        if (attachToRoot) {
            // A null parent combined with attachToRoot true throws NullPointerException here.
            parent!!.addView(root)
        }

        // Fails with the resource name of the first required view the layout lacks
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // An absent view yields null and reaches missing, while a view of another type throws
        // ClassCastException from the cast instead.
        val singleAudioRecord = ViewBindings.findChildViewById<View>(root, R.id.single_audio_record) as SimpleAudioRecordView?
            ?: missing(R.id.single_audio_record)
        val btnDeleteVideo = ViewBindings.findChildViewById<View>(root, R.id.btn_delete_video) as CommentExtraButton?
            ?: missing(R.id.btn_delete_video)
        val btnDelete = ViewBindings.findChildViewById<View>(root, R.id.btnDelete) as CommentExtraButton? ?: missing(R.id.btnDelete)
        // pinIcon and subtitleView only have to exist; neither is stored in the binding.
        if (ViewBindings.findChildViewById<View>(root, R.id.pinIcon) as ImageView? == null) {
            missing(R.id.pinIcon)
        }
        val sharePanelImage = (ViewBindings.findChildViewById<View>(root, R.id.share_panel) ?: missing(R.id.share_panel)) as ShapeableImageView
        // The same image view is passed twice to ButtonBinding together with 3; show_hide below is
        // wrapped the same way with 4.
        val sharePanel = ButtonBinding(sharePanelImage, sharePanelImage, 3)
        val borderOverlay = MultiLayoutBinding.bindCheckBox(
            ViewBindings.findChildViewById<View>(root, R.id.border_overlay) ?: missing(R.id.border_overlay)
        )
        val replyCountBar = LabeledViewsBinding.bind(
            ViewBindings.findChildViewById<View>(root, R.id.reply_count_bar) ?: missing(R.id.reply_count_bar)
        )
        val showHideText = (ViewBindings.findChildViewById<View>(root, R.id.show_hide) ?: missing(R.id.show_hide)) as TextView
        val showHide = ButtonBinding(showHideText, showHideText, 4)
        if (ViewBindings.findChildViewById<View>(root, R.id.subtitleView) as LinearLayout? == null) {
            missing(R.id.subtitleView)
        }
        val panelToolbar = ViewBindings.findChildViewById<View>(root, R.id.panel_toolbar) as LinearLayout?
            ?: missing(R.id.panel_toolbar)
        // The root itself must be a SwipeLayout, and it is passed both as the binding's root and
        // as its last argument.
        val swipeLayout = root as SwipeLayout
        return CommentRecordExtraBinding(
                swipeLayout,
                singleAudioRecord,
                btnDeleteVideo,
                btnDelete,
                sharePanel,
                borderOverlay,
                replyCountBar,
                showHide,
                panelToolbar,
                swipeLayout
            )
    }
}
