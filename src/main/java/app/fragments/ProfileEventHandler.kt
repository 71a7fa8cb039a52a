/*
 * Routes values emitted for profile, subscriber, subscription, story, photo and edit-profile
 * screens into the matching UI update. One class serves every case through an integer kind fixed
 * at construction. Each instance is a function reference whose bound receiver is the screen
 * object. Invoke casts both the incoming value and that receiver to the types its kind expects, so
 * a mismatched pairing fails with ClassCastException. Most branches either push data into a
 * binding or adapter, or turn an event into navigation, a toast, a snackbar or a result sent back
 * to a caller, and invoke always returns Unit.
 */
package app.fragments

import android.support.v4.media.session.g_2
import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import app.common.binding.hide
import app.common.binding.hideFragmentKeyboard
import app.common.binding.loadAvatar
import app.common.binding.show
import app.common.binding.showSnackbar
import app.flow.LoadStateData
import app.flow.LoadingState
import app.general.ui.NavigateAction
import app.concurrency.CommentBindHelper
import app.navigation.MenuAction
import app.profile.ui.ToChangePhotoAction
import app.profile.ui.ToCropPhotoAction
import app.profile.other.ProfileTabItems
import chat.dialogs.ToMineProfileAction
import chat.dialogs.ToOtherProfileAction
import app.profile.work.ChangePhotoRequest
import app.profile.work.CropCancelled
import app.profile.work.CropConfirmed
import app.profile.work.CropEvent
import app.profile.work.DirectRepository
import app.profile.work.EditProfileAction
import app.profile.work.EditProfileEvent
import app.profile.work.PhotoCancelled
import app.profile.work.PhotoRemoved
import app.profile.work.ProfileOtherEvent
import app.profile.work.ProfileOtherIntent
import app.profile.work.StoryEvent2
import app.profile.work.StoryNavigation
import app.profile.work.SubscriberNoOpAction
import app.profile.work.SubscriptionsNoOpAction
import app.profile.work.UriStoryEvent
import app.resources.ColorResolver
import app.singleton.ResultSender
import app.stories2.NavigationEvent2
import app.coroutines.NoArgsDirections
import app.coroutines.UserUuidEvent
import app.subscribers.SubscribeStateUpdater
import app.subscribers.SubscriberItem
import app.subscription2.SubscriptionItem
import app.subscription2.SubscriptionStateHandler
import app.adapters.ItemAdapter
import app.ui.binding.EditProfileBinding
import app.ui.binding.ProfileOtherBinding
import app.ui.binding.SubscribersBinding
import app.ui.binding.SubscriptionsBinding
import com.bumptech.glide.d_2
import com.torribex.live.R
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.dialogs.TaggedProfilesBottomSheetDialogFragment
import com.torribex.live.presentation.events.ProfilePhotoChangedEvent
import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment
import com.torribex.live.presentation.fragments.profile.BaseProfileStoryFragment
import com.torribex.live.presentation.fragments.profile.SubscribersFragment
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import com.torribex.live.presentation.fragments.profile.current.CropPhotoFragment
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The six leading constructor arguments go straight to FunctionReferenceImpl, which exposes
 * boundReceiver as receiver; kind is stored here only to pick the branch in invoke.
 */
class ProfileEventHandler(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, private val kind: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any {

    // Dispatches the value to the bound receiver's handler selected by kind
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kind 0: the value must be a List, and it replaces the items of the adapter read from
            // postsAdapter.value, which must be a ProfileTabItems.
            0 -> {
                val list = value as List<*>
                val adp = (receiver as BaseProfileOtherFragment).postsAdapter.value as ProfileTabItems
                adp.setItems(list)
            }
            // Kind 1: picks one of two colour resources by whether the value is true, resolves it
            // against the fragment's context and paints the swipe refresh background with it.
            1 -> {
                val isAtTop = value as Boolean
                val fragment = receiver as BaseProfileOtherFragment
                val colorRes = if (isAtTop) 2131099693 else 2131099694
                val color = ColorResolver.resolve(fragment.requireContext(), colorRes)
                (fragment.binding!! as ProfileOtherBinding).swipeRefresh.setBackgroundColor(color)
            }
            // Kind 2: always hides the posts indicator (8 is View.GONE), then enables or disables
            // pull-to-refresh by the value, so the indicator is gone whether or not refresh is
            // allowed.
            2 -> {
                val enabled = value as Boolean
                val fragment = receiver as BaseProfileOtherFragment
                (fragment.binding!! as ProfileOtherBinding).cpiPostsLoading.visibility = 8
                (fragment.binding!! as ProfileOtherBinding).swipeRefresh.isEnabled = enabled
            }
            // Kind 3: shows a toast whose text is one of two string resources chosen by the
            // Boolean value.
            3 -> {
                val isSafe = value as Boolean
                val fragment = receiver as BaseProfileStoryFragment
                val msgRes = if (isSafe) 2132017812 else 2132017811
                val msg = fragment.getString(msgRes)
                CommentBindHelper.showToast(fragment, msg)
            }
            // Kind 4: passes g_2.F the context, a string resource number and two pairs that put
            // the same link under the standard Intent title and text extra keys.
            4 -> {
                val link = value as String
                val ctx = (receiver as BaseProfileStoryFragment).requireContext()
                g_2.F(ctx, 2132017834, Pair("android.intent.extra.TITLE", link), Pair("android.intent.extra.TEXT", link))
            }
            // Kind 5: story navigation is handled entirely by the fragment.
            5 -> {
                val action = value as StoryNavigation
                (receiver as BaseProfileStoryFragment).handleNavigation(action)
            }
            // Kind 6: a null state is ignored. Otherwise the enum's name is paired with the
            // SUBSCRIBE_STATE key, passed through d_2.d and sent with ResultSender under the
            // BaseProfileStoryFragment key, so listeners receive the name string rather than the
            // enum.
            6 -> {
                val result = value as SubscribeState?
                val fragment = receiver as BaseProfileStoryFragment
                if (result != null) {
                    ResultSender.send(fragment, "BaseProfileStoryFragment", d_2.d(Pair("SUBSCRIBE_STATE", result.name)))
                }
            }
            // Kind 7: the checks run in order, comparing by equality against the two
            // SubscriberNoOpAction constants. Any other value is acted on only if it is a
            // ProfileOtherIntent, whose uuid goes into the navigation target; values matching none
            // of these do nothing.
            7 -> {
                val action = value as DirectRepository
                val fragment = receiver as SubscribersFragment
                if (action == SubscriberNoOpAction.BACK) {
                    fragment.navigateUp()
                } else if (action == SubscriberNoOpAction.OPEN) {
                    fragment.navigateWithCallback(FlipsViewingViewModel(), null)
                } else if (action is ProfileOtherIntent) {
                    fragment.navigateWithCallback(ResultSender2(action.uuid), null)
                }
            }
            // Kinds 8, 9 and 10 differ only in the mode number (1, 2 and 0) given to
            // SubscribeStateUpdater. In each, withSubscriberIndex receives the item's userUUID
            // together with that updater.
            8 -> {
                val item = value as SubscriberItem
                val list = (receiver as SubscribersFragment).getSubscribersAdapter()
                val updater = SubscribeStateUpdater(item, list, 1)
                list.withSubscriberIndex(item.userUUID, updater)
            }
            9 -> {
                val item = value as SubscriberItem
                val list = (receiver as SubscribersFragment).getSubscribersAdapter()
                val updater = SubscribeStateUpdater(item, list, 2)
                list.withSubscriberIndex(item.userUUID, updater)
            }
            10 -> {
                val item = value as SubscriberItem
                val list = (receiver as SubscribersFragment).getSubscribersAdapter()
                val updater = SubscribeStateUpdater(item, list, 0)
                list.withSubscriberIndex(item.userUUID, updater)
            }
            // Kind 11: the empty card shows only when the refresh part of the source load state is
            // a LoadingState and the adapter holds no items; every other combination hides it. For
            // example, a LoadingState refresh with 3 items hides the card.
            11 -> {
                val state = value as LoadStateData
                val fragment = receiver as SubscribersFragment
                val bindObj = fragment.binding!! as SubscribersBinding
                val notLoading = state.source.refresh is LoadingState
                val layout = bindObj.emptyCard
                if (notLoading && fragment.getSubscribersAdapter().getItemCount() < 1) {
                    show(layout)
                } else {
                    hide(layout)
                }
            }
            // Kind 12 applies kind 11's rule to subscriptions, but does nothing while
            // pagingAdapter is null, leaving the card as it was.
            12 -> {
                val state = value as LoadStateData
                val fragment = receiver as SubscriptionsFragment
                val list = fragment.pagingAdapter
                if (list != null) {
                    val bindObj = fragment.binding!! as SubscriptionsBinding
                    val notLoading = state.source.refresh is LoadingState
                    val layout = bindObj.emptyCard
                    if (notLoading && list.getItemCount() < 1) {
                        show(layout)
                    } else {
                        hide(layout)
                    }
                }
            }
            // Kind 13 mirrors kind 7 for subscriptions: back, open, or opening a profile by
            // profileUuid, checked in that order.
            13 -> {
                val action = value as ProfileOtherEvent
                val fragment = receiver as SubscriptionsFragment
                if (action == SubscriptionsNoOpAction.BACK) {
                    fragment.navigateUp()
                } else if (action == SubscriptionsNoOpAction.OPEN) {
                    fragment.navigateWithCallback(SubscriptionsDirections(), null)
                } else if (action is ProfileOtherEvent.Opened) {
                    fragment.navigateWithCallback(ProfileOtherOpened(action.profileUuid), null)
                }
            }
            // Kinds 14, 15 and 16 pass mode numbers 1, 2 and 0 to SubscriptionStateHandler, and
            // skip the update entirely when pagingAdapter is null.
            14 -> {
                val item = value as SubscriptionItem
                val list = (receiver as SubscriptionsFragment).pagingAdapter
                if (list != null) {
                    val update = SubscriptionStateHandler(item, list, 1)
                    list.findPositionByUuid(item.userUuid, update)
                }
            }
            15 -> {
                val item = value as SubscriptionItem
                val list = (receiver as SubscriptionsFragment).pagingAdapter
                if (list != null) {
                    val update = SubscriptionStateHandler(item, list, 2)
                    list.findPositionByUuid(item.userUuid, update)
                }
            }
            16 -> {
                val item = value as SubscriptionItem
                val list = (receiver as SubscriptionsFragment).pagingAdapter
                if (list != null) {
                    val update = SubscriptionStateHandler(item, list, 0)
                    list.findPositionByUuid(item.userUuid, update)
                }
            }
            // Kind 17: the navigation handler's own kind decides the policy. With kind 0 the menu
            // id is navigated to directly, and only the create-story destination gets the
            // isOppenedByBottomBar flag set to true. With any other kind, the bottom stories item
            // redirects to the global profile destination, and every other item opens a sign-in
            // prompt whose two actions are NavigateAction instances with modes 0 and 1.
            17 -> {
                val action = value as MenuAction
                val holder = (receiver as GeneralActivity).generalNavigationHandler
                val id = action.id
                when (holder.kind) {
                    0 -> {
                        val nav = holder.navController
                        if (id == R.id.profile_create_story_fragment) {
                            nav.navigate(id, d_2.d(Pair("isOppenedByBottomBar", true)), null, null)
                        } else {
                            nav.navigate(id, null, null, null)
                        }
                    }
                    else -> {
                        val nav = holder.navController
                        if (id == R.id.bottomStoriesFragment) {
                            nav.navigate(R.id.globalProfileFragment, null, null, null)
                        } else {
                            SignInPrompt.create(nav.context, NavigateAction(holder, 0), NavigateAction(holder, 1)).show()
                        }
                    }
                }
            }
            // Kind 18: only the post and story upload cases map to a message. Any other UploadInfo
            // returns from invoke early, so no snackbar is shown.
            18 -> {
                val info = value as UploadInfo
                val activity = receiver as GeneralActivity
                val msgRes = when (info) {
                    is UploadInfo.PostUploaded -> 2132017775
                    is UploadInfo.StoryUploaded -> 2132017857
                    else -> return Unit
                }
                val root = activity.binding.root
                val msg = root.context.getString(msgRes)
                showSnackbar(root, msg)
            }
            19 -> {
                val isLoading = value as Boolean
                (receiver as GeneralActivity).updateBadgeVisibility(isLoading)
            }
            // Kind 20: works like kind 0, but the list replaces the items of the tagged-profiles
            // dialog's ItemAdapter.
            20 -> {
                val list = value as List<*>
                val adp = (receiver as TaggedProfilesBottomSheetDialogFragment).profileAdapter.value as ItemAdapter
                adp.setItems(list)
            }
            // Kind 21: a UserUuidEvent leads to ToOtherProfileAction with its userUuid, the
            // NoArgsDirections object leads to ToMineProfileAction, and any other event is
            // ignored.
            21 -> {
                val event = value as NavigationEvent2
                val dialog = receiver as TaggedProfilesBottomSheetDialogFragment
                if (event is UserUuidEvent) {
                    dialog.navigateSafely(ToOtherProfileAction(event.userUuid))
                } else if (event == NoArgsDirections) {
                    dialog.navigateSafely(ToMineProfileAction())
                }
            }
            // Kind 22: removal posts Removed on the fragment's bus before navigating up. A chosen
            // URI is turned into a string and passed to the crop destination. Cancelling only
            // navigates up.
            22 -> {
                val event = value as StoryEvent2
                val fragment = receiver as ChangePhotoFragment
                if (event is PhotoRemoved) {
                    fragment.getBus().post(ProfilePhotoChangedEvent.Removed)
                    fragment.navigateUp()
                } else if (event is UriStoryEvent) {
                    val uri = event.uri.toString()
                    fragment.navigateTo(ToCropPhotoAction(uri))
                } else if (event is PhotoCancelled) {
                    fragment.navigateUp()
                }
            }
            // Kind 23: only a confirmed crop posts Changed with the cropped URI to the bus before
            // navigating up; a cancel navigates up without posting.
            23 -> {
                val event = value as CropEvent
                val fragment = receiver as CropPhotoFragment
                if (event is CropCancelled) {
                    fragment.navigateUp()
                } else if (event is CropConfirmed) {
                    fragment.getBus().post(ProfilePhotoChangedEvent.Changed(event.uri))
                    fragment.navigateUp()
                }
            }
            // Kinds 24, 27 and 28 each write a String into one edit-profile text field (name,
            // username, bio). The binding must be non-null here, or the !! throws.
            24 -> {
                val txt = value as String
                val updateBinding = (receiver as EditProfileFragment).binding!! as EditProfileBinding
                updateBinding.nameInput.setText(txt)
            }
            // Kind 25: equality checks on EditProfileAction constants and a type check for
            // ChangePhotoRequest are tried in order; unmatched events are ignored.
            25 -> {
                val ev = value as EditProfileEvent
                val fragment = receiver as EditProfileFragment
                if (ev == EditProfileAction.CONFIRM_EXIT) {
                    fragment.confirmExit()
                } else if (ev == EditProfileAction.UPDATE_FAILED) {
                    val msg = fragment.getString(2132017572)
                    fragment.showToast(msg)
                } else if (ev is ChangePhotoRequest) {
                    fragment.navigateWithCallback(ToChangePhotoAction(ev.photo), null)
                } else if (ev == EditProfileAction.SAVED) {
                    // On save, the keyboard is hidden first. The result is then sent under
                    // PROFILE_CHANGED_RESULT_KEY with the value from d_2.c(), and only after that
                    // does the fragment navigate up.
                    hideFragmentKeyboard(fragment)
                    ResultSender.send(fragment, "PROFILE_CHANGED_RESULT_KEY", d_2.c())
                    fragment.navigateUp()
                }
            }
            26 -> {
                val txt = value as String
                val bindObj = (receiver as EditProfileFragment).binding!! as EditProfileBinding
                // Kind 26: the String is handed to loadAvatar together with the user image view.
                loadAvatar(bindObj.userImage, txt)
            }
            27 -> {
                val txt = value as String
                val bindObj = (receiver as EditProfileFragment).binding!! as EditProfileBinding
                bindObj.usernameInput.setText(txt)
            }
            28 -> {
                val txt = value as String
                val bindObj = (receiver as EditProfileFragment).binding!! as EditProfileBinding
                bindObj.bioInput.setText(txt)
            }
            else -> {
                // Every kind outside 0 to 28, including negative ones, lands here and treats the
                // value as the link text.
                val txt = value as String
                val bindObj = (receiver as EditProfileFragment).binding!! as EditProfileBinding
                bindObj.linkInput.setText(txt)
            }
        }
        return Unit
    }
}
