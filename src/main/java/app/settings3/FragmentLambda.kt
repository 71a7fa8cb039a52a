/*
 * Runs one of many zero-argument actions, chosen by kind, with owner and source cast to the types
 * that case needs. Most cases resolve a value from a lazily held source when it implements
 * HasDefaultViewModelProviderFactory, else from the owner fragment or dialog. Other cases build a
 * recording session, a feed pager or a search flow, or forward clicks to listeners. The last two
 * cases reset a guarded action before closing a comments screen. A kind paired with an owner or
 * source of the wrong type throws ClassCastException.
 */
package app.settings3

import com.torribex.live.domain.models.SearchItemType
import com.torribex.live.domain.models.actions.UserAction
import com.torribex.live.presentation.fragments.actions.ActionsFragment
import com.torribex.live.presentation.fragments.actions.SubscriptionRequestsFragment
import com.torribex.live.presentation.fragments.auth.LoginFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryPasswordFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment
import com.torribex.live.presentation.fragments.auth.registration.CookiesPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.PrivacyPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationNicknameFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationVerifyCodeFragment
import com.torribex.live.presentation.fragments.auth.registration.TermsOfUseFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.ResponseCommentsFragment
import com.torribex.live.presentation.fragments.settings.SettingsFragment
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsDialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory

import app.audio.RecordingLimits
import app.audio.RecordingSession
import app.audio2.AudioRecordController
import app.comments.actions.FeedCallbackBase
import app.comments.actions2.CommentPostCallback
import app.comments.actions2.TextCallback
import app.comments4.BaseCommentsViewModel
import app.comments4.CloseEvent
import app.comments5.ChildCommentItem
import app.comments6.CommentsCallbacks
import app.comments6.CommentsDeleteDelegate
import app.feed4.FeedPager
import app.feed4.SearchEntitiesByTypeFlow
import app.feed4.SearchEntitiesByTypeOffsetCoroutine
import app.postlist.NotificationViewHolder
import app.presentation.commentitems.SubcommentAudioViewHolder
import app.repository.PostRepositoryImpl
import app.repository.SearchHistoryRepository
import app.ui.adapters.CommentViewHolder
import dialog.models.DialogSelectableUiModel
import guard.GuardedAction

import kotlin.jvm.internal.Lambda

/**
 * The meaning of owner and source depends wholly on kind, which is fixed at construction; the same
 * instance always runs the same case.
 */
class FragmentLambda(
    val owner: Any,
    val kind: Int,
    val source: Any
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Reading Lazy.value in the factory cases forces the lazy's initialization on the first call
     * if it has not already run.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            // The lazily resolved owner's value is used when it provides one, else the fragment's own
            0 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as SettingsFragment).j()
            1 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as VerifyAccountFragment).j()
            2 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as ActionsFragment).j()
            3 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as SubscriptionRequestsFragment).j()
            // Kind 4 builds a fresh RecordingSession on every call from the controller's lifecycle
            // owner and the given limits.
            4 -> {
                return RecordingSession(
                    (this.owner as AudioRecordController).lifecycleOwner.m0(),
                    this.source as RecordingLimits
                )
            }
            5 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as ChangeColorModeDialog).j()
            // Kind 6 reports a click on the user returned by lc.i.j0 for the action list.
            6 -> {
                (this.owner as NotificationViewHolder).actionItemListener.onUserClick(lc.i.j0(this.source as List<UserAction>).userUuid)
                return Unit
            }
            7 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as LoginFragment).j()
            8 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RecoveryFragment).j()
            9 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RecoveryPasswordFragment).j()
            10 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RecoveryVerifyCodeFragment).j()
            11 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as SharePostAppsDialog).j()
            12 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as CookiesPolicyInfoFragment).j()
            13 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as PrivacyPolicyInfoFragment).j()
            14 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RegistrationAccountInfoFragment).j()
            15 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RegistrationFragment).j()
            16 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RegistrationNicknameFragment).j()
            17 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as RegistrationVerifyCodeFragment).j()
            18 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as TermsOfUseFragment).j()
            19 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as ShareStoryAppsDialog).j()
            20 -> return ((this.source as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.j() ?: (this.owner as ShareVideoAppsDialog).j()
            // Kind 21 passes the chosen dialog option to the view holder's listener5 and returns
            // Unit.
            21 -> {
                (this.owner as CommentViewHolder).listener5.onOptionSelected(this.source as DialogSelectableUiModel)
                return Unit
            }
            // Kind 22 creates a new FeedPager on every call, using the repository's postsService
            // and the source string.
            22 -> {
                return FeedPager(
                    (this.owner as PostRepositoryImpl).postsService,
                    this.source as String
                )
            }
            // Unlike the other cases, owner here is the SearchItemType and source is the
            // repository, whose recentlySearchDao feeds the search coroutine.
            23 -> {
                return SearchEntitiesByTypeFlow(
                    SearchEntitiesByTypeOffsetCoroutine(
                        (this.source as SearchHistoryRepository).recentlySearchDao,
                        this.owner as SearchItemType,
                        null
                    ),
                    2
                )
            }
            // Kinds 24 to 27 act only while the swipe layout is closed, so a tap on a row that is
            // swiped open does nothing; each kind casts the payload to a different interface and
            // throws if the payload does not implement it.
            24 -> {
                val owner = this.owner as SubcommentAudioViewHolder
                if (owner.swipeLayout.isClosed()) {
                    ((owner.payload as FeedCallbackBase) as TextCallback).onTextSubmitted((this.source as ChildCommentItem).uuid)
                }
                return Unit
            }
            25 -> {
                val owner = this.owner as SubcommentAudioViewHolder
                if (owner.swipeLayout.isClosed()) {
                    (owner.payload as CommentsDeleteDelegate).onTextSubmitted((this.source as ChildCommentItem).uuid)
                }
                return Unit
            }
            26 -> {
                val owner = this.owner as SubcommentAudioViewHolder
                if (owner.swipeLayout.isClosed()) {
                    (owner.payload as CommentsCallbacks).onTextSubmitted((this.source as ChildCommentItem).uuid)
                }
                return Unit
            }
            // Kind 27 forwards the comment's uuid, author, text and isOwn flag, not just the uuid
            // as kinds 24 to 26 do.
            27 -> {
                val owner = this.owner as SubcommentAudioViewHolder
                if (owner.swipeLayout.isClosed()) {
                    val payload = owner.payload as CommentPostCallback
                    val commentsItem = this.source as ChildCommentItem
                    payload.onCommentPosted(
                        commentsItem.uuid,
                        commentsItem.author,
                        commentsItem.text,
                        commentsItem.isOwn
                    )
                }
                return Unit
            }
            // Kind 28 clears the running flag before calling onCancel, so the callback already
            // sees the action as stopped, then emits CloseEvent on the comments view model's
            // events.
            28 -> {
                val owner = this.owner as GuardedAction
                owner.running = false
                owner.onCancel?.invoke()
                val viewModel = (this.source as BaseCommentsFragment).commentsViewModel() as BaseCommentsViewModel
                viewModel.emitScoped(viewModel.events, CloseEvent)
                return Unit
            }
            else -> {
                val owner = this.owner as GuardedAction
                owner.running = false
                owner.onCancel?.invoke()
                (this.source as ResponseCommentsFragment).l0().g().d()
                return Unit
            }
        }
    }
}
