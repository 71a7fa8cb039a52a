/*
 * Builds a StatisticPostBinding from the fragment_statistics_post layout by looking up each
 * required child view in a fixed order. Each lookup is nested inside the previous one's success,
 * and missingId is advanced before every lookup. So at the first absent view the chain falls
 * through to a single throw that names that view. BINDING_INFLATER exposes inflate as a
 * three-argument function for code that takes a binding factory.
 */
package statistics

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProfileBinding
import app.ui.binding.StatisticPostBinding
import com.google.android.material.appbar.AppBarLayout
import com.torribex.live.R
import com.torribex.live.presentation.views.StatisticItemView

public class StatisticPostBindingInflater {
  public companion object {
    /**
     * Same contract as inflate; held as a lambda so it can be stored and passed wherever a
     * (LayoutInflater, ViewGroup?, Boolean) factory is expected.
     */
    public val BINDING_INFLATER: Function3<LayoutInflater, ViewGroup?, Boolean, StatisticPostBinding> =
        { inflater, viewGroup, attachToParent -> inflate(inflater, viewGroup, attachToParent) }

    public fun inflate(
      inflater: LayoutInflater,
      viewGroup: ViewGroup?,
      attachToParent: Boolean,
    ): StatisticPostBinding {
      // Inflated unattached so the parent still supplies layout params; attaching is done by hand
      // below only when requested.
      val view = inflater.inflate(R.layout.fragment_statistics_post, viewGroup, false)
      if (attachToParent) {
        // A null viewGroup with attachToParent true throws here, before any lookup runs.
        viewGroup!!.addView(view)
      }
      // Id of the view currently looked up, reported when it is missing
      var missingId = R.id.appbar
      // The appbar, button and title views are only checked for presence; they are not stored in
      // the binding.
      if (ViewBindings.findChildViewById<View>(view, R.id.appbar) as AppBarLayout? != null) {
        missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<View>(view, R.id.back_button) as ImageButton?
        if (backButton != null) {
          missingId = R.id.button
          if (ViewBindings.findChildViewById<View>(view, R.id.button) as FrameLayout? != null) {
            missingId = R.id.links_statistic_list
            val linksStatisticList = ViewBindings.findChildViewById<View>(view, R.id.links_statistic_list) as RecyclerView?
            if (linksStatisticList != null) {
              missingId = R.id.post_views
              val postViews = ViewBindings.findChildViewById<View>(view, R.id.post_views) as StatisticItemView?
              if (postViews != null) {
                missingId = R.id.view_from_subscribers
                val viewFromSubscribers = ViewBindings.findChildViewById<View>(view, R.id.view_from_subscribers) as StatisticItemView?
                if (viewFromSubscribers != null) {
                  missingId = R.id.views_from_non_subscribers
                  val viewsFromNonSubscribers = ViewBindings.findChildViewById<View>(view, R.id.views_from_non_subscribers) as StatisticItemView?
                  if (viewsFromNonSubscribers != null) {
                    missingId = R.id.share
                    val share = ViewBindings.findChildViewById<View>(view, R.id.share) as StatisticItemView?
                    if (share != null) {
                      missingId = R.id.like
                      val like = ViewBindings.findChildViewById<View>(view, R.id.like) as StatisticItemView?
                      if (like != null) {
                        missingId = R.id.comment
                        val comment = ViewBindings.findChildViewById<View>(view, R.id.comment) as StatisticItemView?
                        if (comment != null) {
                          missingId = R.id.author_profile_layout
                          val authorProfileLayout = ViewBindings.findChildViewById<View>(view, R.id.author_profile_layout) as View?
                          if (authorProfileLayout != null) {
                            // The included profile row is wrapped by
                            // ItemProfileBinding.bindIconRow and stored whole in the binding.
                            val profileBinding = ItemProfileBinding.bindIconRow(authorProfileLayout)
                            missingId = R.id.title
                            if (ViewBindings.findChildViewById<View>(view, R.id.title) as TextView? != null) {
                              // Reached only when all twelve looked-up ids were found; the root
                              // must be a LinearLayout or this cast throws.
                              return StatisticPostBinding(view as LinearLayout,
                                  backButton, linksStatisticList, postViews,
                                  viewFromSubscribers, viewsFromNonSubscribers, share, like,
                                  comment, profileBinding)
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Example: if like is missing, missingId was set to R.id.like just before its lookup, so the
      // message carries its full resource name in package:id/like form.
      val name = view.getResources().getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: ".plus(name))
    }
  }
}
