/*
 * Acts as a lambda that returns one object per variant number from an untyped target: mostly
 * ViewModelStoreOwner instances for view-model lookups, plus a player factory, a comment adapter,
 * a spacing decoration and a view side effect. Each call casts target to the type its variant
 * expects, so a mismatched pairing throws ClassCastException only when invoked, not at
 * construction. Nested providers and suppliers are invoked again on every call, with nothing
 * cached here.
 */
package app.comments6

import account.AccountProvider
import app.comments.adapter2.ParentCommentViewHolder
import app.comments5.CommentAdapter
import app.feed.post.VideoItemViewHolder
import app.belsarix.DescriptionFragmentLambda
import app.belsarix.FragmentProviderLambda
import app.belsarix.PostPhotoBindingLambda
import app.renrotix.RenroTixSupplier
import app.media.MediaDataSource
import app.media2.PlayerController
import app.player.PlayerFactory
import app.post.content.ChoosePostContentProvider
import app.recycler.LinearSpacingDecoration
import app.startscreen.StartScreenValueSupplier
import preferences.AppInitializer
import app.ui.binding.ContentItemBinding
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoPreviewFragment
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostFragment
import com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostFragment
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryFragment
import content.AddContentLazy

class ProviderDispatcher(
    val variant: Int,
    val target: Any?,
) : () -> Any {
    override fun invoke(): Any =
        when (variant) {
            // The wrapped provider's result is cast to ViewModelStoreOwner, so that provider's own
            // variant must yield one, such as its fragment branch.
            0, 1, 2, 3, -> (target as ResponseCommentsArgumentProvider).invoke() as ViewModelStoreOwner
            4 -> target as SharePostFragment
            // Chains to another dispatcher whose variant picks the owner; for example an inner
            // variant 4 returns its SharePostFragment target.
            5, 8, 12, 15, 19 -> (target as ProviderDispatcher).invoke() as ViewModelStoreOwner
            6 -> {
                // The access token comes from the session that requireSession returns on the
                // controller's provider, which must be an AccountProvider, and the media source is
                // set before the factory is built.
                val controller = target as PlayerController
                val initializer = AppInitializer(21, false)
                initializer.token = ""
                initializer.token = (controller.provider as AccountProvider).requireSession().accessToken
                initializer.source = controller.mediaDataSource as MediaDataSource
                PlayerFactory(initializer, controller)
            }
            7 -> target as ShareStoryFragment
            9 -> (target as RenroTixSupplier).invoke() as ViewModelStoreOwner
            10 -> (target as StartScreenValueSupplier).invoke() as ViewModelStoreOwner
            11 -> target as StatisticPostFragment
            13 -> (target as AddContentLazy).invoke() as ViewModelStoreOwner
            14 -> target as StatisticStoryFragment
            // A new adapter is created on each call from the view holder's child holder creators.
            16 -> CommentAdapter((target as ParentCommentViewHolder).childHolderCreators)
            17 -> (target as ChoosePostContentProvider).invoke() as ViewModelStoreOwner
            18 -> target as SelectProfileFragment
            20 -> {
                val context = (target as ContentItemBinding).root.context

                // The horizontal padding is a dimension resource resolved in pixels against the
                // binding root's context.
                LinearSpacingDecoration(hPadding = context.resources.getDimensionPixelSize(2131165306))
            }
            21 -> {
                (target as VideoItemViewHolder).previewImage.visibility = View.INVISIBLE
                Unit
            }
            // Variants 22 to 28 unwrap lambda suppliers; any variant not listed, such as 29 or -1,
            // falls through to casting target to PostPhotoPreviewFragment.
            22, 23, 24 -> (target as DescriptionFragmentLambda).invoke() as ViewModelStoreOwner
            25 -> (target as PostPhotoBindingLambda).invoke() as ViewModelStoreOwner
            26, 27, 28 -> (target as FragmentProviderLambda).invoke() as ViewModelStoreOwner
            else -> target as PostPhotoPreviewFragment
        }
}
