/*
 * Inflates the choose-video-cover layout and builds its binding, failing with the resource name of
 * the first required child view that is missing.
 */
package app.story

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChooseStoryVideoCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R

object ChooseStoryVideoCoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChooseStoryVideoCoverBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ChooseStoryVideoCoverBinding {
        // Inflated without attaching so the returned view is the layout's own root; it is added to
        // parent by hand, and parent!! throws if attaching was asked for with no parent.
        val view = inflater.inflate(R.layout.fragment_choose_story_video_cover, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // Holds the id of the child being looked up, for the error below.
        var id = R.id.postFormImageButton
        // Each lookup that finds nothing leaves the block with id naming the missing view; a view
        // of the wrong type throws ClassCastException instead.
        run {
            val imageButton = ViewBindings.findChildViewById<View>(view, id) as ImageButton? ?: return@run
            id = R.id.chooseStoryVideoCoverMaterialButton
            val materialButton = ViewBindings.findChildViewById<View>(view, id) as MaterialButton? ?: return@run
            id = R.id.chooseStoryVideoCoverRecyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.settingsTitle
            // The title must exist but is not kept in the binding.
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            return ChooseStoryVideoCoverBinding(view as ConstraintLayout, imageButton, materialButton, recyclerView)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
