/*
 * Runs one of sixteen callback behaviours, chosen by the receiver number given at construction: 0
 * to 14, plus a fallback for any other number. Each branch casts payload to the object it acts on.
 * Most branches handle a fragment result key and Bundle: they read a flag or string and then
 * refresh a view model, update a cover state, send photos, pass a result onward or dismiss a
 * dialog. Branch 0 updates two Q_2 holders from a v2_2 value, branch 2 is one fold step over
 * coroutine context elements, and branch 11 takes two ints. Arguments or a payload of the wrong
 * type fail with ClassCastException.
 */
package app.flow

import K1.O_2
import K1.Q_2
import androidx.paging.LoadType
import K1.v2_2
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.viewModelScope
import chat.ChatInputHolderFragment
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.fragments.actions.ActionsFragment
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoCoverFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import com.torribex.live.presentation.fragments.profile.current.EditStoryCoverDialogFragment
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaFragment
import dialog.showErrorDialog
import events.ValueEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import profile.SubscribeStateUpdate
import kotlin.coroutines.CoroutineContext

/**
 * receiver fixes which branch invoke runs, and payload must be of the type that branch casts to,
 * so the two have to be paired when the instance is built.
 */
class CallbackDispatcher(
    val receiver: Int,
    val payload: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit except branch 2, which returns the Int count of the fold.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (receiver) {
            0 -> {
                val valueQueryState = arg1 as Q_2
                val prependQueryState = arg2 as Q_2
                val oldValue = valueQueryState.a
                val newValue = payload as v2_2

                // Each holder is checked on its own through O_2.k, with PREPEND for the first and
                // APPEND for the second, so the new value may replace neither holder, one of them
                // or both.
                if (O_2.k(newValue, oldValue, LoadType.PREPEND)) {
                    valueQueryState.a = newValue
                    valueQueryState.b.d(newValue)
                }

                if (O_2.k(newValue, prependQueryState.a, LoadType.APPEND)) {
                    prependQueryState.a = newValue
                    prependQueryState.b.d(newValue)
                }

                return Unit
            }
            1 -> {
                val key = arg1 as String
                val value = arg2 as Bundle

                // getBoolean gives false for an absent key, so a result without the flag skips the
                // refresh.
                if (value.getBoolean("isRefreshRequired") == true) {
                    val receiverFeedFragment = payload as FeedFragment
                    receiverFeedFragment.viewModel.refresh()
                }

                return Unit
            }
            2 -> {
                // initial is the running count carried through the fold, and element is the
                // context element being visited.
                val initial = (arg1 as Number).toInt()
                val element = arg2 as CoroutineContext.Element
                val key = element.key
                val receiverScopeCoroutine = payload as Nc.H_2
                // Looks up the entry stored under the same key in the payload's b, to compare it
                // with the visited element.
                val value = receiverScopeCoroutine.b[key]

                if (key === Job) {
                    val job = value as Job?
                    // Walks up from the emitting job through scope coroutines until the collecting job is met
                    var actualParent = element as Job?
                    while (true) {
                        if (actualParent == null) {
                            break
                        }
                        // The walk stops at the expected job or at the first job that is not an
                        // Oc.r_2; only Oc.r_2 jobs are stepped through.
                        if (actualParent === job || actualParent !is Oc.r_2) {
                            break
                        }
                        // Steps to the parent of the handle read through Jc.p0_2.b; a null handle
                        // ends the walk with a null parent.
                        val handle = Jc.p0_2.b.get(actualParent as Jc.p0_2) as Jc.n_2?
                        actualParent = handle?.parent
                    }
                    // Throws IllegalStateException unless the walk ended exactly at job; a walk
                    // that ends at null passes only when job is also null.
                    check(actualParent === job) {
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $actualParent, expected child of $job.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A Job adds to the count only when the stored entry is non-null, so initial 2
                    // becomes 3 with a job and stays 2 without one.
                    return if (job != null) initial + 1 else initial
                } else {
                    // Any other key must map to the very same element instance: a mismatch returns
                    // Int.MIN_VALUE, and a match adds one, so 2 becomes 3.
                    return if (element !== value) Int.MIN_VALUE else initial + 1
                }
            }
            3 -> {
                val requestKey = arg1 as String
                val arg22 = arg2 as Bundle
                val result = arg22.getString("cover")
                // Only a non-null cover changes coverState; a result without the key leaves the
                // current cover in place.
                if (result != null) {
                    val viewModel = payload as FlipsPublishPreviewFragment
                    val viewModel11 = viewModel.screenViewModel
                    val target = viewModel11.coverState
                    target.value = result
                }
                return Unit
            }
            4 -> {
                val requestKey = arg1 as String
                val photosArray = arg2 as Bundle
                // A missing PHOTOS array becomes an empty array, so sendPhotos still runs, with an
                // empty list.
                val photos = photosArray.getStringArray("PHOTOS") ?: arrayOf()

                val chatInputHolderFragment = payload as ChatInputHolderFragment
                chatInputHolderFragment.viewModel.sendPhotos(photos.toList(), false)

                return Unit
            }
            5 -> {
                val requestKey = arg1 as String
                val value = arg2 as Bundle
                if (value.getBoolean("isRefreshRequired") == true) {
                    val receiverBasePostsFragment = payload as BasePostsFragment<*, *>
                    val viewModel = receiverBasePostsFragment.viewModel
                    viewModel.refresh()
                }

                return Unit
            }
            6 -> {
                val requestKey = arg1 as String
                val value = arg2 as Bundle

                // Neither the key nor the bundle is read here; any result for this listener closes
                // the dialog.
                val fragment = payload as EditStoryCoverDialogFragment
                // dismissAllowingStateLoss does not throw when the fragment state is already
                // saved, but the dismissal can then be lost on restore.
                fragment.dismissAllowingStateLoss()

                return Unit
            }
            7 -> {
                val requestKey = arg1 as String
                // A missing PHOTOS array is passed on as null rather than skipped.
                val photos = (arg2 as Bundle).getStringArray("PHOTOS")
                val result = bundleOf("PHOTOS" to photos)

                val fragment = payload as ChooseChatMessageMediaFragment
                // setFragmentResult goes through the parent FragmentManager, which is unavailable
                // once the fragment is detached, so the result is set before dismiss.
                fragment.setFragmentResult("MediaUploaderFragmentHelper", result)
                fragment.dismiss()
                return Unit
            }
            8 -> {
                val requestKey = arg1 as String
                val stringState = (arg2 as Bundle).getString("SUBSCRIBE_STATE")
                if (stringState != null) {
                    val viewModel = (payload as ProfileOtherFragment).viewModel
                    // valueOf throws IllegalArgumentException when the string is not the name of a
                    // SubscribeState constant.
                    val requestState = SubscribeState.valueOf(stringState)
                    // The update runs in viewModelScope, so it keeps running after this fragment's
                    // view is gone and stops only when the view model is cleared.
                    viewModel.viewModelScope.launch(
                        block = SubscribeStateUpdate(viewModel, requestState, null) as suspend CoroutineScope.() -> Unit
                    )
                }

                return Unit
            }
            9 -> {
                val key = arg1 as String
                val value = arg2 as Bundle
                // This branch reads SUBS_REQUESTS_CHANGED_VALUE_KEY rather than isRefreshRequired;
                // an absent key reads as false, so reload is skipped.
                if (value.getBoolean("SUBS_REQUESTS_CHANGED_VALUE_KEY")) {
                    val receiverActionsFragment = payload as ActionsFragment
                    receiverActionsFragment.viewModel.reload()
                }

                return Unit
            }
            10 -> {
                val key = arg1 as String
                val value = arg2 as Bundle
                val shareAppsDialog = payload as ShareAppsDialog
                // The dialog closes on any result; the bundle is not read.
                shareAppsDialog.dismiss()

                return Unit
            }
            11 -> {
                val arg1int = (arg1 as Number).toInt()
                val arg2int = (arg2 as Number).toInt()

                (payload as BaseSingleStoryFragment).apply {
                    // currentList[arg1int] throws IndexOutOfBoundsException when arg1int is
                    // outside the adapter's current list.
                    val value = mediaAdaptersDelegate.value.currentList[arg1int]
                    val uuid = value.evvoDor().userInfo.uuid
                    // Subscribes to the user of the story at arg1int before the story days are
                    // requested.
                    pagerAdapterDelegate.value.subscribeToUserIfNeeded(uuid)
                }

                val receiverBaseSingleStoryFragment =
                    payload as BaseSingleStoryFragment
                val viewModel = receiverBaseSingleStoryFragment.storyViewModel

                val value = receiverBaseSingleStoryFragment.mediaAdaptersDelegate.value
                // loadStoryDays receives both ints along with the adapter's current list.
                viewModel.loadStoryDays(arg1int, arg2int, value.currentList)

                return Unit
            }
            12 -> {
                val requestKey = arg1 as String
                val value = arg2 as Bundle
                val receiverSingleMediaStoryFragment = payload as SingleMediaStoryFragment
                // The message comes from a string resource looked up by numeric id; branch 13 uses
                // the same id with a different fragment type.
                val unknownError =
                    receiverSingleMediaStoryFragment.getString(
                        2132017638
                    )
                receiverSingleMediaStoryFragment.showErrorDialog(unknownError)
                return Unit
            }
            13 -> {
                val requestKey = arg1 as String
                val value = arg2 as Bundle
                // Same as branch 12, except that the payload is cast to SingleEvvoDorFragment.
                val receiverSingleMediaStoryFragment = payload as SingleEvvoDorFragment
                val unknownError =
                    receiverSingleMediaStoryFragment.getString(
                        2132017638
                    )
                receiverSingleMediaStoryFragment.showErrorDialog(unknownError)
                return Unit
            }
            14 -> {
                val requestKey = arg1 as String
                val result = (arg2 as Bundle).getString("cover")

                // Unlike branch 3 and the fallback, the cover is passed on under
                // ChooseVideoCoverFragment even when it is null.
                val resetResult = bundleOf("cover" to result)
                val fragment = payload as ChooseVideoCoverFragment
                fragment.setFragmentResult(
                    "ChooseVideoCoverFragment",
                    resetResult
                )
                fragment.dismissAllowingStateLoss()

                return Unit
            }
            else -> {
                // Any receiver number outside 0 to 14 lands here, so every other number is handled
                // as a cover result for PostVideoScaleFragment.
                val requestKey = arg1 as String
                val result = (arg2 as Bundle).getString("cover")

                if (result != null) {
                    val viewModel = (payload as PostVideoScaleFragment).screenViewModel
                    val target = viewModel.coverState
                    target.value = result
                    val target1 = viewModel.target
                    val source = viewModel.source.video
                    // value is read back from coverState after it is written, and the event
                    // carries that value.
                    val value = target.value
                    // Sends a ValueEvent pairing the source video with the cover to the view
                    // model's target.
                    viewModel.sendSafe(target1, ValueEvent(source, value))
                }

                return Unit
            }
        }
    }

}
