/*
 * Inflates the story statistics screen and builds its StatisticStoryBinding. invoke inflates
 * without attaching, adds the root to p2 only when p3 is true, then calls bind. bind can also be
 * used alone on an inflated view, and it checks that every required child exists before it builds
 * the binding.
 */
package app.statistics.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProfileBinding
import app.ui.binding.StatisticStoryBinding
import com.google.android.material.appbar.AppBarLayout
import com.torribex.live.R
import com.torribex.live.presentation.views.StatisticItemView

object StatisticStoryBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> StatisticStoryBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): StatisticStoryBinding {
        // attachToRoot is false so that inflate returns the screen root, not p2, and bind receives
        // that root.
        val rootView = p1.inflate(R.layout.fragment_statistic_story, p2, false)
        if (p3) {
            // When p3 is true, a null p2 makes the !! throw a NullPointerException.
            p2!!.addView(rootView)
        }
        return bind(rootView)
    }

    /**
     * Looks the views up one by one and stops at the first one missing. appLayout, layoutTop and
     * subTitle are only checked for presence, and their results are dropped rather than stored in
     * the binding.
     */
    fun bind(p0: View): StatisticStoryBinding {
        // id is set again before each lookup so the message built on failure names the view that
        // was just searched for.
        var id = R.id.appLayout
        p0.findViewById<AppBarLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.btnBack
        val imageButton = p0.findViewById<ImageButton>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.layoutTop
        p0.findViewById<FrameLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.list
        val recyclerView = p0.findViewById<RecyclerView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.listEmoji
        val recyclerView1 = p0.findViewById<RecyclerView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statComments
        val statComment = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statFave
        val statFave = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statLike
        val statlike = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statMarks
        val statMark = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statPrioritize
        val statPrioritize = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.statRepost
        val statRepost = p0.findViewById<StatisticItemView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        id = R.id.storyItem
        // Fetched as a plain View and handed to bindIconRow to build the nested binding passed
        // last.
        val root = p0.findViewById<View>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        // The nested binding is built before subTitle is looked up, so an exception from
        // bindIconRow surfaces before that check.
        val binding = ItemProfileBinding
            .bindIconRow(root)
        id = R.id.subTitle
        p0.findViewById<TextView>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(id)))
        // The root must be a LinearLayout. Otherwise the cast throws, even after every lookup has
        // passed.
        val linearLayout = (p0 as LinearLayout)
        // Argument order follows the constructor. The two RecyclerViews go as list then listEmoji,
        // and the six stat views go as comments, fave, like, marks, prioritize, repost.
        return StatisticStoryBinding(
            linearLayout, imageButton, recyclerView, recyclerView1, statComment,
            statFave, statlike, statMark, statPrioritize, statRepost, binding)
    }
}
