/*
 * Packs many unrelated zero-argument callbacks into one class: the constructor fixes a target, an
 * integer kind and an argument, and each invoke call switches on kind to run one fixed action
 * against them. The branches fall into three groups: view-model factory producers that resolve a
 * lazy owner, comment-row click actions gated by an authorization check, and one-off actions on a
 * transform binder, the start screen, the publication description, profile search and feed tags.
 * The class keeps no state of its own beyond the three constructor values, so one instance can be
 * invoked repeatedly. The caller must pair each kind with the exact target and argument types that
 * its branch casts to.
 */
package app.content2

import android.graphics.Rect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.comment.holder.FeedItemViewHolder
import app.comment.view.CommentTextHolder
import app.comment.ChildCommentItem
import app.comment.ParentCommentItem
import app.comments.actions2.CommentPostCallback
import app.comments.adapter.CommentHolder
import app.comments.items.CommentViewHolder
import app.comments5.CommentItem
import app.comments5.SubcommentItem
import app.comments6.AuthorizedCommentsMediaPreviewDelegate
import app.comments6.CommentsActionsDelegate
import app.comments6.CommentsActionsHandler
import app.comments6.CommentsAnswersPresenter
import app.comments6.CommentsCallbacks
import app.comments6.CommentsDeleteDelegate
import app.comments6.CommentsFullPresenter
import app.comments6.CommentsMentionsPresenter
import app.comments6.CommentsPresenter
import app.flow.PagingCacheUtils
import app.gesture.SourceContextBinder
import app.publication.PublicationDescriptionViewModel
import app.startscreen.FlipsArgWrapper
import app.ui.inflaters.SubcommentFullViewHolder
import app.ui.inflaters.SubcommentViewHolder
import app.ui.binding.FragmentStartScreenBinding
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.fragments.content.AddContentFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.content.post.ChoosePostContentFragment
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.flips.args.FlipsArg
import com.torribex.live.presentation.fragments.search.args.MediaArg
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostFragment
import com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryFragment
import com.torribex.live.presentation.fragments.start_screen.StartScreenFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import direct.dialog.SwitchingFlow
import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument lambda for several fragments and comment holders; [kind] selects the behaviour.
 */
class ContentLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Every branch uses unchecked as casts, so a wrong pairing of kind, target and argument throws
     * ClassCastException when invoked, not when constructed. Factory branches return the chosen
     * ViewModelProvider.Factory; action branches return Unit, except kind 27, which returns
     * whatever launchCollect returns.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Reading the Lazy's value creates the owner on first use. If that owner supplies its
            // own default factory, that factory is returned; otherwise the fragment held in target
            // supplies one. Kinds 1, 7, 9, 18, 23, 24, 26 and 28 repeat this lookup and differ
            // only in the fragment type used for the fallback.
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as SharePostFragment).defaultViewModelProviderFactory
        }
        1 -> {
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ShareStoryFragment).defaultViewModelProviderFactory
        }
        2 -> {
            // Copies the bound view's rotation, translation, scale and pivot into the
            // SourceContext, then records its hit rectangle.
            val binder = argument as SourceContextBinder
            val context = target as SourceContext
            context.rotationDegree = binder.view.rotation
            val view = binder.view
            context.translationX = view.translationX
            context.translationY = view.translationY
            // The single scale field is taken from scaleX alone.
            context.scale = view.scaleX
            context.pivotX = view.pivotX
            context.pivotY = view.pivotY
            // The rectangle is allocated on the first call and reused afterwards, so later calls
            // overwrite the same Rect instead of allocating a new one.
            if (context.actualRect == null) {
                context.actualRect = Rect()
            }
            // getHitRect writes the view's bounds in its parent's coordinates, with the view's
            // current transform applied.
            view.getHitRect(context.actualRect)
            // The view is raised in its parent's child order before the binder hears about the
            // change, so the callback runs after every context field and the z-order are updated.
            view.bringToFront()
            binder.onTransformed()
            Unit
        }
        3 -> {
            // Kinds 3 to 6 act on a child comment row; the action runs only when the holder
            // reports an authorized user, and otherwise the click does nothing.
            val holder = target as CommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsActionsHandler).onTextSubmitted((argument as ChildCommentItem).uuid)
            }
            Unit
        }
        // Same holder type, same cast to CommentsActionsHandler and same call as kind 3.
        4 -> {
            val holder = target as CommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsActionsHandler).onTextSubmitted((argument as ChildCommentItem).uuid)
            }
            Unit
        }
        5 -> {
            // Differs from kind 3 only in casting the holder's actions to CommentsCallbacks.
            val holder = target as CommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsCallbacks).onTextSubmitted((argument as ChildCommentItem).uuid)
            }
            Unit
        }
        6 -> {
            val holder = target as CommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                // Passes the item's uuid, login, user uuid and validation flag in that order;
                // CommentsFullPresenter and CommentsMentionsPresenter hand them on to
                // CommentActionsHandler.
                val callback = holder.actions as CommentPostCallback
                val item = argument as ChildCommentItem
                callback.onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.isValidated)
            }
            Unit
        }
        7 -> {
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as RenroTixFragment).defaultViewModelProviderFactory
        }
        8 -> {
            // Turn off the start screen transition before opening the selected flip
            (target as FragmentStartScreenBinding).motionLayout.enableTransition(2131362958, false)
            // Here the binding arrives as target and the StartScreenFragment as argument, the
            // reverse of the factory branches.
            val viewModel = (argument as StartScreenFragment).viewModel
            val flipsState = viewModel.flips
            // Picks the middle flip: a list of 5 gives index 2, and a list of 4 also gives index
            // 2. The list must not be empty, because reading index 0 of an empty list throws.
            val flips = flipsState.value[flipsState.value.size / 2]
            // Copies every field of the chosen flip into a FlipsArg, converting each media entry
            // with MediaArg.from.
            val arg = FlipsArg(
                flips.uniqueUuid,
                flips.uuid,
                flips.userUUID,
                flips.timestamp,
                flips.text,
                flips.tags,
                flips.login,
                flips.avatar,
                flips.likes,
                flips.comments,
                flips.storyVeiwState,
                flips.media.map { MediaArg.from(it) },
                flips.isLiked,
                flips.commentsPreview,
                flips.likesPreview,
                flips.isCommentsHiden,
                flips.shareCount,
                flips.pinned,
                flips.isApply,
                flips.viewsCount,
                flips.isFavorite,
                flips.isSubscribed,
            )
            // The wrapped argument is passed to emitScoped together with the view model's events.
            viewModel.emitScoped(viewModel.events, FlipsArgWrapper(arg))
            Unit
        }
        9 -> {
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as StartScreenFragment).defaultViewModelProviderFactory
        }
        10 -> {
            // Kinds 10 to 13 mirror kinds 3 to 6 for parent comments in a CommentHolder. This cast
            // requires the holder's actions to be a CommentsAnswersPresenter, whose text
            // submission goes on to ConfirmDeleteDialog.
            val holder = target as CommentHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsAnswersPresenter).onTextSubmitted((argument as ParentCommentItem).uuid)
            }
            Unit
        }
        11 -> {
            // Same flow with CommentsPresenter, which also sends text submissions to
            // ConfirmDeleteDialog.
            val holder = target as CommentHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsPresenter).onTextSubmitted((argument as ParentCommentItem).uuid)
            }
            Unit
        }
        12 -> {
            // Same flow with CommentsMentionsPresenter, whose text submission likewise ends in
            // ConfirmDeleteDialog.
            val holder = target as CommentHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsMentionsPresenter).onTextSubmitted((argument as ParentCommentItem).uuid)
            }
            Unit
        }
        13 -> {
            val holder = target as CommentHolder
            if (holder.authChecker.isAuthorized()) {
                // Only CommentPostCallback is required, so any presenter implementing it works,
                // for example CommentsMentionsPresenter.
                val callback = holder.actions as CommentPostCallback
                val item = argument as ParentCommentItem
                callback.onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.isValidated)
            }
            Unit
        }
        14 -> {
            // Kinds 14 to 17 repeat the gated pattern for top-level CommentItem rows in a
            // CommentTextHolder, and each text branch casts to a different delegate type.
            val holder = target as CommentTextHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as AuthorizedCommentsMediaPreviewDelegate).onTextSubmitted((argument as CommentItem).uuid)
            }
            Unit
        }
        15 -> {
            val holder = target as CommentTextHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsActionsDelegate).onTextSubmitted((argument as CommentItem).uuid)
            }
            Unit
        }
        16 -> {
            val holder = target as CommentTextHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsDeleteDelegate).onTextSubmitted((argument as CommentItem).uuid)
            }
            Unit
        }
        17 -> {
            val holder = target as CommentTextHolder
            if (holder.authChecker.isAuthorized()) {
                // Same argument order as kinds 6 and 13, read from a CommentItem.
                val callback = holder.actions as CommentPostCallback
                val item = argument as CommentItem
                callback.onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.isValidated)
            }
            Unit
        }
        18 -> {
            // Factory lookup as in kind 0, falling back to the post-statistics fragment.
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as StatisticPostFragment).defaultViewModelProviderFactory
        }
        19 -> {
            // Kinds 19 and 20 call onTextSubmitted on the holder's actions without a cast, so any
            // actions object of the holder's declared type works.
            val holder = target as SubcommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                holder.actions.onTextSubmitted((argument as SubcommentItem).uuid)
            }
            Unit
        }
        20 -> {
            // Same holder type, same check and same call as kind 19.
            val holder = target as SubcommentViewHolder
            if (holder.authChecker.isAuthorized()) {
                holder.actions.onTextSubmitted((argument as SubcommentItem).uuid)
            }
            Unit
        }
        21 -> {
            // Kinds 21 and 22 serve full subcomment rows; kind 21 requires the holder's actions to
            // be a CommentsFullPresenter, which sends the submission to ConfirmDeleteDialog.
            val holder = target as SubcommentFullViewHolder
            if (holder.authChecker.isAuthorized()) {
                (holder.actions as CommentsFullPresenter).onTextSubmitted((argument as SubcommentItem).uuid)
            }
            Unit
        }
        22 -> {
            val holder = target as SubcommentFullViewHolder
            if (holder.authChecker.isAuthorized()) {
                // When the actions object is a CommentsFullPresenter, this call goes on to its
                // CommentActionsHandler.
                val callback = holder.actions as CommentPostCallback
                val item = argument as SubcommentItem
                callback.onCommentPosted(item.uuid, item.userLogin, item.userUuid, item.isValidated)
            }
            Unit
        }
        23 -> {
            // Factory lookup as in kind 0, falling back to AddContentFragment.
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as AddContentFragment).defaultViewModelProviderFactory
        }
        24 -> {
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as StatisticStoryFragment).defaultViewModelProviderFactory
        }
        // Adds the FriendTag from argument to the fragment's view model, which must be a
        // PublicationDescriptionViewModel or the cast fails.
        25 -> {
            ((target as BasePublicationContentDescriptionFragment).viewModel as PublicationDescriptionViewModel)
                .addFriendTag(argument as FriendTag)
            Unit
        }
        26 -> {
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as ChoosePostContentFragment).defaultViewModelProviderFactory
        }
        27 -> {
            // Starts a profile search for the text in argument: the repository result is wrapped
            // in SwitchingFlow with 8, cached through PagingCacheUtils in the view model's scope,
            // and collected into onSearchCollect.
            val fragment = target as SelectProfileFragment
            val viewModel = fragment.viewModel
            val text = argument as String
            val results = viewModel.repository.search(text)
            fragment.launchCollect(
                PagingCacheUtils.cache(SwitchingFlow(results, 8), viewModel.viewModelScope),
                fragment::onSearchCollect,
            )
        }
        28 -> {
            // Factory lookup as in kind 0, falling back to the same SelectProfileFragment type
            // that kind 27 searches in.
            val owner = (argument as Lazy<*>).value as ViewModelStoreOwner
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: (target as SelectProfileFragment).defaultViewModelProviderFactory
        }
        else -> {
            (target as FeedItemViewHolder).listener.onTagClick(argument as String)
            // Any kind not matched above, negative values included, reaches this fallback, which
            // reports argument as a tag click to the FeedItemViewHolder's listener and returns
            // Unit.
            Unit
        }
    }
}
