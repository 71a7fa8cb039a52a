/*
 * Inflates fragment_story_statistic and checks, one after another, that seven required child views
 * exist before wrapping the root, the recycler view and the edit text in a
 * FragmentBeldeRelStatisticBinding. If any check fails, it throws a NullPointerException naming
 * the resource of the first missing view.
 */
package belderel

import androidx.viewbinding.ViewBindings
import android.view.View

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import app.ui.binding.FragmentBeldeRelStatisticBinding
import com.torribex.live.R

object BeldeRelStatisticBindingInflater : (
    @JvmSuppressWildcards LayoutInflater,
    @JvmSuppressWildcards ViewGroup?,
    @JvmSuppressWildcards Boolean
) -> FragmentBeldeRelStatisticBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentBeldeRelStatisticBinding {
        // Inflating with attachToRoot false returns the root view itself; attaching is done by
        // hand below, and then parent must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.fragment_story_statistic, parent, false)
        if (attachToRoot) {
            parent!!.addView(view)
        }
        // Id of the first required child view that is missing
        var missingId = R.id.emojiLay
        // missingId is reassigned just before each lookup, so when a lookup returns null it
        // already names that view; e.g. if emojiLay and buttonProgressListButton exist but
        // overlayFrame does not, the message names overlayFrame.
        if ((ViewBindings.findChildViewById<View>(view, R.id.emojiLay) as AppBarLayout?) != null) {
            missingId = R.id.buttonProgressListButton
            if ((ViewBindings.findChildViewById<View>(view, R.id.buttonProgressListButton) as ImageButton?) != null) {
                missingId = R.id.overlayFrame
                if ((ViewBindings.findChildViewById<View>(view, R.id.overlayFrame) as FrameLayout?) != null) {
                    missingId = R.id.beldeRelStatisticRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.beldeRelStatisticRecyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.beldeRelStatisticEditText
                        val editText = ViewBindings.findChildViewById<View>(view, R.id.beldeRelStatisticEditText) as TextInputEditText?
                        if (editText != null) {
                            missingId = R.id.statisticInputLayout
                            if ((ViewBindings.findChildViewById<View>(view, R.id.statisticInputLayout) as TextInputLayout?) != null) {
                                missingId = R.id.liveChatTitle
                                if ((ViewBindings.findChildViewById<View>(view, R.id.liveChatTitle) as TextView?) != null) {
                                    // The root must be a ConstraintLayout or this cast throws; of
                                    // the seven checked views, only the recycler view and the edit
                                    // text are kept.
                                    return FragmentBeldeRelStatisticBinding(
                                        view as ConstraintLayout,
                                        recyclerView,
                                        editText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // When attaching was requested, the view was already added to parent before the checks,
        // and it stays there when this exception is thrown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
