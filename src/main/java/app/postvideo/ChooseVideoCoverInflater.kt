/*
 * Builds a ChooseVideoCoverBinding from the fragment_choose_video_cover layout. It inflates the
 * layout, optionally adds it to the parent, and then looks up four required child views by id. If
 * any child is missing, it stops with a NullPointerException that carries the resource name, so it
 * never returns a partly wired binding. The object is itself the (LayoutInflater, ViewGroup?,
 * Boolean) function, so it can be passed wherever such an inflate function is expected.
 */
package app.postvideo

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChooseVideoCoverBinding
import com.google.android.material.button.MaterialButton
import com.torribex.live.R

object ChooseVideoCoverInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChooseVideoCoverBinding {

    override fun invoke(
        inflator: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): ChooseVideoCoverBinding {

        val layout = R.layout.fragment_choose_video_cover
        // Inflating with attachToRoot false keeps rootView as the layout's own root rather than
        // the parent, and the cast to ConstraintLayout below relies on that.
        val rootView = inflator.inflate(layout, parent, false)

        // When attach is true the parent must not be null; a null parent fails here with a
        // NullPointerException before any lookup runs.
        if (attach) parent!!.addView(rootView)

        fun Int.find(): View? = ViewBindings.findChildViewById<View>(rootView, this)

        return rootView.run {
            // The lookups run in this fixed order, so when several views are missing, the
            // exception names the first one checked.
            val backBtnView = 2131362001.find() as ImageButton?
            if (backBtnView == null) {
                val id = R.id.postFormImageButton
                val resName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resName")
            }

            val endBtnView = 2131362207.find() as MaterialButton?
            if (endBtnView == null) {
                val id = R.id.chooseStoryVideoCoverMaterialButton
                val resName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resName")
            }

            val coversRecyclerView = 2131362765.find() as RecyclerView?
            if (coversRecyclerView == null) {
                val id = R.id.chooseStoryVideoCoverRecyclerView
                val resName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resName")
            }

            val titleView = 2131363039.find() as TextView?
            if (titleView == null) {
                val id = R.id.settingsTitle
                val resName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resName")
            }

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even though every lookup above has passed.
            ChooseVideoCoverBinding(
                this as ConstraintLayout,
                backBtnView,
                endBtnView,
                coversRecyclerView
            )
        }
    }
}
