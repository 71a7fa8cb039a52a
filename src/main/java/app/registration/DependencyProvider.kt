/*
 * A single Function0 whose kind number picks one of many lookups over one captured target. It
 * returns fragments, view-model store owners, hosts, media players, adapters, paging sources or
 * shared preferences. Several kinds nest: the target is itself a DependencyProvider or another
 * provider, and its result is cast to ViewModelStoreOwner. Each call re-evaluates its branch, so
 * the kinds that build objects create new ones every time.
 */
package app.registration

import android.content.Context
import android.media.MediaPlayer

import androidx.lifecycle.ViewModelStoreOwner

import com.torribex.live.presentation.fragments.auth.registration.CookiesPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.PrivacyPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment
import com.torribex.live.presentation.fragments.auth.registration.TermsOfUseFragment
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import com.torribex.live.presentation.views.TagProfilesHorizontalListView

import app.data.dao.RoleDispatcher

import app.repository.PreferencesStore
import app.repository.PhotosPageContinuation
import app.repository.MediaSource
import app.repository.SearchHistoryRepository

import app.comments6.ResponseCommentsArgumentProvider
import app.comments6.CommentsProvider

import app.feed4.SearchEntitiesPagingSource
import app.feed4.ScaledPagingSource
import app.feed4.SearchEntitiesPageCoroutine

import app.general.ui.FragmentHost
import app.ui.delegates.CommentItemDelegate
import ui.adapters.AdapterDelegate
import lanrirex.PagingDataReceiver
import app.profiles.TagColor
import app.profiles.TagProfilesAdapter
import app.profiles.TagStyle
import app.views.ViewCallback

// Each kind produces the value of a different lazily evaluated lambda from the captured target.
class DependencyProvider(val kind: Int, val target: Any) : Function0<Any?> {
    /**
     * A target of the wrong type for its kind, or a result that fails its cast, throws
     * ClassCastException. Any kind outside 0 to 28, negatives included, falls into the else
     * branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> target as CookiesPolicyInfoFragment
        // Example: with target DependencyProvider(0, fragment), kind 1 calls the inner invoke and
        // gets the fragment back as CookiesPolicyInfoFragment. It then returns that fragment cast
        // to ViewModelStoreOwner.
        1 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        2 -> target as PrivacyPolicyInfoFragment
        3 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        4 -> (target as RegistrationAccountInfoFragmentSupplier).invoke() as ViewModelStoreOwner
        5 -> target as RegistrationFragment
        6 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        7 -> (target as NicknameFragmentProvider).invoke() as ViewModelStoreOwner
        8 -> (target as VerifyCodeFragmentProvider).invoke() as ViewModelStoreOwner
        9 -> target as TermsOfUseFragment
        10 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        11 -> target as ShareStoryAppsDialog
        12 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        // Kinds 13 and 14 make the same call on a dialog base or a plain fragment base, so both
        // yield a FragmentHost.
        13 -> (target as BaseDialogFragment).l0() as FragmentHost
        14 -> (target as BaseFragment).l0() as FragmentHost
        15 -> target as ShareVideoAppsDialog
        16 -> (target as DependencyProvider).invoke() as ViewModelStoreOwner
        // MediaPlayer.create returns null when the player cannot be created, which is one reason
        // invoke returns Any?. Each call creates a separate player.
        17 -> MediaPlayer.create(target as Context, 2131951616)
        18 -> { val view = target as TagProfilesHorizontalListView; TagProfilesAdapter(ViewCallback(17, view), TagStyle(TagColor.BLACK)) }
        // Builds one CommentItemDelegate from the fragment's item listener and passes it to the
        // receiver as a single-element delegate array.
        19 -> PagingDataReceiver((target as BaseShareContentFragment).itemListener.let { arrayOf<AdapterDelegate>(CommentItemDelegate(it)) })
        // Mode 0 is Context.MODE_PRIVATE. Android caches SharedPreferences per name, so repeated
        // calls return the same instance.
        20 -> ((target as RoleDispatcher).primary as Context).getSharedPreferences("APP_PREFS", 0)
        21 -> ScaledPagingSource(PhotosPageContinuation(target as MediaSource, null))
        22 -> SearchEntitiesPagingSource(SearchEntitiesPageCoroutine((target as SearchHistoryRepository).recentlySearchDao, null), 2)
        23 -> (target as PreferencesStore).context.getSharedPreferences("SESSION_PREFS", 0)
        // Kinds 24 through 28 run identical code: each forwards to a CommentsProvider and casts
        // its result.
        24 -> (target as CommentsProvider).invoke() as ViewModelStoreOwner
        25 -> (target as CommentsProvider).invoke() as ViewModelStoreOwner
        26 -> (target as CommentsProvider).invoke() as ViewModelStoreOwner
        27 -> (target as CommentsProvider).invoke() as ViewModelStoreOwner
        28 -> (target as CommentsProvider).invoke() as ViewModelStoreOwner
        else -> (target as ResponseCommentsArgumentProvider).invoke() as ViewModelStoreOwner
    }
}
