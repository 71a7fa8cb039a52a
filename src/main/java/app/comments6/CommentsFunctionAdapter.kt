/*
 * Dispatches a two-argument function reference to one of several fragment or adapter actions,
 * chosen by kind and applied to the bound receiver. Most branches treat p1 as paging data and p2
 * as the caller's continuation. They run the suspending submit through callSuspending, so the
 * result is either the branch's value or COROUTINE_SUSPENDED. Kinds 2 to 4 take two strings
 * instead and return Unit at once. Kind 6 takes a chip and a friend tag and shows a popup anchored
 * on the chip.
 */
package app.comments6

import androidx.lifecycle.findViewTreeLifecycleOwner
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingData
import app.adapters.PagedItemsAdapter
import app.comments5.CommentHolderSet
import story.events.SendPostLinkEvent
import app.common.binding.DispatchLambda
import app.common.binding.show
import app.common.handleText
import app.content.picker.PhotoPickerAdapter
import app.tag.SearchByTagAdapter
import app.videocover.VideoCoverAdapter
import com.google.android.material.chip.Chip
import com.torribex.live.R
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoCoverFragment
import com.torribex.live.presentation.fragments.tag.BaseSearchByTagFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class CommentsFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * kind fixes the class the receiver and arguments are cast to, so a mismatched receiver throws
     * ClassCastException. Every kind outside 0 to 11 reaches the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = receiver as AuthorizedBaseCommentsFragment
                // The tag-profile list is shown before any data is submitted, so it is already
                // visible while submitData is suspended.
                fragment.getTagProfilesView().show()
                callSuspending(p2) {
                    fragment.getTagProfilesView().submitData(pagingData(p1))
                    Unit
                }
            }
            1 -> {
                val holderSet = (receiver as BaseCommentsFragment).adapterLazy.value as CommentHolderSet
                callSuspending(p2) { holderSet.submitData(pagingData(p1)) }
            }
            // Kinds 2 and 4 differ only in whose submitComment receives the two strings:
            // CommentsFragment here, ResponseCommentsFragment in kind 4.
            2 -> {
                (receiver as CommentsFragment).submitComment(p1 as String, p2 as String)
                Unit
            }
            3 -> {
                val fragment = receiver as CommentsFragment
                val s1 = p1 as String
                val s2 = p2 as String
                val handler = fragment.eventsHandler
                // launch returns without waiting for the post-link event to finish, so handleText
                // can run before that event completes.
                handler.scope.launch(block = SendPostLinkEvent(s1, s2, null, handler, null))
                handleText(fragment, s2)
                Unit
            }
            4 -> {
                (receiver as ResponseCommentsFragment).submitComment(p1 as String, p2 as String)
                Unit
            }
            5 -> {
                val feedDelegate = (receiver as BasePhotoContentPickerFragment).albumAdapter.value as PhotoPickerAdapter
                callSuspending(p2) { feedDelegate.submitData(pagingData(p1)) }
            }
            6 -> {
                // p1 is the chip that anchors the popup, and p2 is the tag handed to the
                // DispatchLambda that the popup holds.
                val chip = p1 as Chip
                val friendTag = p2 as FriendTag
                val fragment = receiver as BasePublicationContentDescriptionFragment
                // The inflated root is cast to TextView, so the layout's root must be one; a null
                // result throws NullPointerException with the message rootView.
                val view = fragment.layoutInflater.inflate(R.layout.layout_comments_count_dialog, null, false)
                    ?: throw NullPointerException("rootView")
                val customTextView = view as TextView
                val builderDialog = Lb.d_2(fragment.requireContext())
                builderDialog.z = customTextView
                builderDialog.f(100)
                builderDialog.e()
                builderDialog.m = true
                builderDialog.C = true
                // applyDimension with unit 1 (COMPLEX_UNIT_DIP) converts 8 dp to pixels using the
                // system display metrics; at density 2.0 that gives 16 px.
                builderDialog.o = p5.u0_2.x(TypedValue.applyDimension(1, 8f, Resources.getSystem().displayMetrics))
                builderDialog.n = ContextCompat.getColor(fragment.requireContext(), R.color.black)
                builderDialog.R = 2
                builderDialog.d(android.support.v4.media.session.g_2.s(fragment.requireContext(), R.drawable.bg_alert_dialog))
                builderDialog.c(4)
                builderDialog.F = fragment.V0().findViewTreeLifecycleOwner()
                builderDialog.A = Lb.m_2(
                    DispatchLambda(fragment, 18, friendTag)
                )
                builderDialog.a().r(chip, 0, 0)
                Unit
            }
            7 -> {
                val fragment = receiver as BasePublicationContentDescriptionFragment
                callSuspending(p2) { fragment.awaitAndClearPicker(pagingData(p1)) }
            }
            8 -> {
                val fragment = receiver as BasePublicationContentDescriptionFragment
                // As in kind 0, the list is made visible before its data is submitted.
                fragment.getTagProfilesList().setVisibility(View.VISIBLE)
                callSuspending(p2) {
                    fragment.getTagProfilesList().submitData(pagingData(p1))
                    Unit
                }
            }
            9 -> {
                val fragment = receiver as SelectProfileFragment
                // If profilesAdapter is null, the paging data is dropped and Unit is returned
                // without suspending.
                fragment.profilesAdapter?.let { adapter ->
                    callSuspending(p2) { adapter.submitData(pagingData(p1)) }
                } ?: Unit
            }
            10 -> {
                // Here the receiver is the adapter itself rather than a fragment that holds one.
                val adapter = receiver as PagedItemsAdapter
                callSuspending(p2) { adapter.submitData(pagingData(p1)) }
            }
            11 -> {
                val adapter = (receiver as ChooseVideoCoverFragment).adapterHolder.value as VideoCoverAdapter
                callSuspending(p2) { adapter.submitData(pagingData(p1)) }
            }
            else -> {
                // Because else covers every other kind, an unexpected kind ends here and fails
                // unless the receiver is a BaseSearchByTagFragment.
                val viewModel = (receiver as BaseSearchByTagFragment).viewModelLazy.value as SearchByTagAdapter
                callSuspending(p2) { viewModel.submitData(pagingData(p1)) }
            }
        }
    }
}

/** Runs [block] on the caller's continuation; returns its result or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
private fun callSuspending(continuation: Any?, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Unchecked cast of an erased argument to the paging data type the callee expects. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> pagingData(value: Any?): PagingData<T> = value as PagingData<T>
