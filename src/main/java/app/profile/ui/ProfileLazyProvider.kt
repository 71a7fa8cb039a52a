/*
 * Works as a lazy factory whose single invoke picks its behaviour from a fixed kind. Some kinds
 * build UI objects: a grid spacing decoration, item-delegate lists, an inflated status-text
 * binding or a configured popup builder. Some hand back the fragment itself. Kinds 2 and 3 instead
 * emit events into the profile view model's refreshEvents and return Unit. The return type is Any,
 * so each caller must cast the result to what its kind produces. Several branches cast the
 * fragment to listener interfaces and throw if it does not implement them.
 */
package app.profile.ui

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.albevik.ItemDelegate
import app.popup.LoadingDialogBuilder
import app.profile.actions.MenuRequested
import app.profile.work.ProfileEditData
import app.profile.other.ProfileTabItems
import app.profile.other.StatusChangedListener
import app.profile.stories.EvvoDorItems
import app.profile.stories.EvvoDorListener
import app.recycler.GridSpacingDecoration
import app.ui.binding.StatusTextBinding
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.viewmodels.common.DataState

class ProfileLazyProvider(
    private val fragment: ProfileFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // The spacing passed to the decoration comes from g_2.s, called with fragment.m0() and
            // a resource id.
            0 -> GridSpacingDecoration(android.support.v4.media.session.g_2.s(fragment.m0(), 2131166144))
            // Both delegates are backed by the fragment. The first requires it to be a
            // StatusChangedListener, and the cast throws otherwise.
            1 -> ProfileTabItems(
                arrayOf(ItemDelegate(fragment as StatusChangedListener), ItemDelegate(20, fragment))
            )
            2 -> {
                val model = fragment.getViewModel()
                val state = model.postsState.value
                // An edit request is emitted only when postsState holds received data. Loading or
                // any other state returns Unit without emitting anything.
                if (state !is DataState.Loading && state is DataState.Received<*>) {
                    model.emitScoped(
                        model.refreshEvents,
                        ProfileEditData(
                            (state.data as ProfileInfo).avatar,
                            (state.data as ProfileInfo).login,
                            (state.data as ProfileInfo).name,
                            (state.data as ProfileInfo).surname,
                            (state.data as ProfileInfo).description,
                            (state.data as ProfileInfo).link
                        )
                    )
                }
                Unit
            }
            3 -> {
                val model = fragment.getViewModel()
                // The menu request is emitted unconditionally, with no check of the current state.
                model.emitScoped(model.refreshEvents, MenuRequested)
                Unit
            }
            4 -> fragment
            // The fragment must implement EvvoDorListener or this cast throws.
            5 -> EvvoDorItems(arrayOf(ItemDelegate(fragment as EvvoDorListener)))
            6 -> {
                // The layout is inflated with no parent and is not attached. The two TextViews are
                // then required in order, and the first one missing throws a NullPointerException
                // naming its resource.
                val root = LayoutInflater.from(fragment.m0()).inflate(2131558715, null as ViewGroup?, false)
                val tvPending = ViewBindings.findChildViewById<View>(root, 2131363212) as TextView?
                if (tvPending != null) {
                    val tvRefused = ViewBindings.findChildViewById<View>(root, 2131363218) as TextView?
                    if (tvRefused != null) {
                        // The inflated root must be a LinearLayout for this cast to succeed.
                        return StatusTextBinding(root as LinearLayout, tvPending, tvRefused)
                    }
                    val missingId = root.resources.getResourceName(2131363218)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val missingId = root.resources.getResourceName(2131363212)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            else -> {
                // Every kind not handled above ends up here. Reading storyMenuBindingLazy.value
                // creates that binding if needed, and its root serves both as the context source
                // and as the popup's layout.
                val context = fragment.storyMenuBindingLazy.value.root.context
                val builder = LoadingDialogBuilder(context)
                builder.layout = fragment.storyMenuBindingLazy.value.root
                builder.setBackgroundColorResource(android.R.color.transparent)
                builder.applyStyle()
                // The margin is a dimension resource converted to whole pixels for the current
                // screen density.
                builder.margin = context.resources.getDimensionPixelSize(2131165280)
                builder.arrowVisible = false
                // Touching outside the popup dismisses it, and no arrow is drawn toward the
                // anchor.
                builder.dismissOnOutsideTouch = true
                builder.setCornerRadius(20.0f)
                builder.setAnimation(1)
                builder.lifecycleOwner = fragment.K()
                return builder
            }
        }
    }
}
