/*
 * Inflates the favorites-posts fragment layout and wraps it in a binding, failing fast when an
 * expected child view is absent. The layout is never attached during inflation; it is added to the
 * parent afterwards, and only when the flag is true. Five ids are checked in a fixed order, but
 * only the root, the back button and the posts list are passed to the binding.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintRecyclerBinding as FragmentFavoritesPostsBinding
import com.torribex.live.R

fun inflateFavoritesPosts(inflater: LayoutInflater, group: ViewGroup?, booleanValue: Boolean): FragmentFavoritesPostsBinding {
    val inflated = inflater.inflate(R.layout.fragment_favorites_posts, group, false)

    // Attaching happens before the view checks, so a layout that lacks a view may already sit in
    // the parent when the exception below is thrown.
    if (booleanValue) {
        group?.addView(inflated)
    }

    // Id of the first view that could not be found
    var missingId = R.id.app_bar_layout
    inflated.findViewById<AppBarLayout?>(R.id.app_bar_layout).also { viewById ->
        if (viewById != null) {
            missingId = R.id.button_back
            inflated.findViewById<ImageButton?>(R.id.button_back).also { viewByIds ->
                if (viewByIds != null) {
                    missingId = R.id.frameLayout
                    inflated.findViewById<FrameLayout?>(R.id.frameLayout).also { viewByIds1 ->
                        if (viewByIds1 != null) {
                            missingId = R.id.rv_posts
                            inflated.findViewById<RecyclerView?>(R.id.rv_posts).also { viewByIds2 ->
                                if (viewByIds2 != null) {
                                    missingId = R.id.tv_fragment_title
                                    inflated.findViewById<TextView?>(R.id.tv_fragment_title).also { viewByIds3 ->
                                        if (viewByIds3 != null) {
                                            // Создание итогового сгенерированного biding класса
                                            return FragmentFavoritesPostsBinding(inflated as ConstraintLayout, viewByIds, viewByIds2)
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

    // Reached only when a lookup returned null; missingId holds the id set just before that
    // lookup, so a missing rv_posts, for example, reports the rv_posts resource name.
    throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
}
