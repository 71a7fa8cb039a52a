/*
 * Packs many small callbacks into one function object and picks the behavior by caseIndex when
 * invoked. Most cases return a ViewModelProvider.Factory: the default factory of the lazily held
 * store owner, or else the default factory of target cast to a specific fragment or dialog type.
 * Case 6 reuses storeLazy as a user UUID and starts a profile refresh. Case 10 reuses it as an
 * ImageSource and builds a description string. Callers must pair each caseIndex with matching
 * target and storeLazy types, because a mismatched cast throws ClassCastException.
 */
package app.belsarix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.image.ImageSource
import app.navigation6.StoryViewModel
import app.profile.work.ProfileRefresher
import app.comments.model.TransformHolder
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoPreviewFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoScaleFragment
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverDialog
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverDialog
import com.torribex.live.presentation.fragments.content.post.video.ChooseVideoCoverFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoPreviewFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragment
import com.torribex.live.presentation.fragments.content.story.ChooseStoryContentFragment
import com.torribex.live.presentation.fragments.content.story.UpdateLinkContentFragment
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticFragment
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment
import com.torribex.live.presentation.fragments.tag.SearchByTagFragment

class ViewModelProviderLambda(
    private val target: Any,
    private val caseIndex: Int,
    private val storeLazy: Any
) : () -> Any? {

    /**
     * Forces the Lazy in storeLazy and returns its default factory, or null when the value is not
     * a HasDefaultViewModelProviderFactory. It is valid only for cases where storeLazy really
     * holds a Lazy.
     */
    private fun lazyResolveFactory(): ViewModelProvider.Factory? =
        (storeLazy as Lazy<*>).value.let { store ->
            (store as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }

    /**
     * Indexes 0 to 15 are matched explicitly; any other value, negative included, falls to the
     * else branch for UpdateLinkContentFragment.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (lazyResolveFactory() ?: (target as PostPhotoAddFriendsFragment).defaultViewModelProviderFactory)

        1 -> (lazyResolveFactory() ?: (target as PostPhotoPreviewFragment).defaultViewModelProviderFactory)

        2 -> (lazyResolveFactory() ?: (target as PostPhotoScaleFragment).defaultViewModelProviderFactory)

        3 -> (lazyResolveFactory() ?: (target as BeldeRelStatisticFragment).defaultViewModelProviderFactory)

        4 -> (lazyResolveFactory() ?: (target as ResizeFlipsCoverDialog).defaultViewModelProviderFactory)

        5 -> (lazyResolveFactory() ?: (target as ResizePostCoverDialog).defaultViewModelProviderFactory)

        // Returns Unit rather than a factory; the refresh is handed to the view model's
        // launchSafeWithoutLoading with the UUID and a null third argument.
        6 -> {
            val viewModel = (target as BaseSingleStoryFragment).viewModel as StoryViewModel
            val userUuid = storeLazy as String
            viewModel.launchSafeWithoutLoading(ProfileRefresher(viewModel, userUuid, null))
            Unit
        }

        7 -> (lazyResolveFactory() ?: (target as BaseSingleStoryFragment).defaultViewModelProviderFactory)

        8 -> (lazyResolveFactory() ?: (target as SingleMediaStoryFragment).defaultViewModelProviderFactory)

        9 -> (lazyResolveFactory() ?: (target as SingleEvvoDorFragment).defaultViewModelProviderFactory)

        // Null keys print as the text null; for example, old key a and a null new source give
        // setImageSource. 'a' -> 'null'.
        10 -> "setImageSource. '${(target as TransformHolder).imageSource?.key}' -> '${(storeLazy as ImageSource?)?.key}'"

        11 -> (lazyResolveFactory() ?: (target as ChooseVideoCoverFragment).defaultViewModelProviderFactory)

        12 -> (lazyResolveFactory() ?: (target as PostVideoPreviewFragment).defaultViewModelProviderFactory)

        13 -> (lazyResolveFactory() ?: (target as PostVideoScaleFragment).defaultViewModelProviderFactory)

        14 -> (lazyResolveFactory() ?: (target as SearchByTagFragment).defaultViewModelProviderFactory)

        15 -> (lazyResolveFactory() ?: (target as ChooseStoryContentFragment).defaultViewModelProviderFactory)

        else -> (lazyResolveFactory() ?: (target as UpdateLinkContentFragment).defaultViewModelProviderFactory)
    }
}
