package app.fragments

import android.graphics.Bitmap
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.navigation5.EvvoDorViewHolder
import app.settings.actions.BlacklistUpdateCollector
import bitmappool.TileBitmapPoolHelper
import collections.ArrayAccess
import collections.CollectionUtils
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.presentation.dialogs.TaggedProfilesBottomSheetDialogFragment
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import com.torribex.live.presentation.fragments.accounts.AccountsDialog
import com.torribex.live.presentation.fragments.profile.SubscribersFragment
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import com.torribex.live.presentation.fragments.profile.current.CropPhotoFragment
import com.torribex.live.presentation.fragments.profile.current.EditStoryCoverDialogFragment
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.fragments.search.SearchFragment
import com.torribex.live.presentation.fragments.settings.BlacklistFragment
import com.torribex.live.presentation.fragments.settings.ChangeEmailVerifyCodeFragment
import com.torribex.live.presentation.fragments.settings.DeleteAccountFragment
import com.torribex.live.presentation.fragments.settings.DeleteCounterFragment
import com.torribex.live.presentation.fragments.settings.AlbevikFragment
import com.torribex.live.presentation.fragments.settings.InformationFragment
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment
import com.torribex.live.presentation.fragments.settings.PasswordChangeFragment
import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment
import com.torribex.live.presentation.fragments.settings.PrivacyFragment
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaFragment
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import decoding.TileDecoder
import functions.ZeroArgFunction
import ui.adapters.AdapterDelegate
import ui.adapters.LazyMultiHolderAdapter

// Most kinds return the owner's default factory if it has one, else the fragment's own
class FragmentStoreSupplier(
    val provider: Any?,
    val kind: Int,
    val lazy: Any,
) : ZeroArgFunction {
    /**
     * The kind fixes both the action and the types that provider and lazy must have. A mismatched
     * pair fails with ClassCastException. Kinds 11, 12 and 19 return Unit and kind 15 returns
     * true, not a value.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Reading value forces the lazy on its first call, and the result must be an ViewModelStoreOwner.
                // For a HasDefaultViewModelProviderFactory, a non-null j() is returned and a null one falls back to the
                // fragment's j().
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as SubscribersFragment).j()
                } else {
                    (provider as SubscribersFragment).j()
                }
            }
            // This branch and every branch below that reads lazy.value follow the kind 0 pattern,
            // differing only in the fragment type provider must have.
            1 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as SubscriptionsFragment).j()
                } else {
                    (provider as SubscriptionsFragment).j()
                }
            }
            2 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as TaggedProfilesBottomSheetDialogFragment).j()
                } else {
                    (provider as TaggedProfilesBottomSheetDialogFragment).j()
                }
            }
            3 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as ChangePhotoFragment).j()
                } else {
                    (provider as ChangePhotoFragment).j()
                }
            }
            4 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as CropPhotoFragment).j()
                } else {
                    (provider as CropPhotoFragment).j()
                }
            }
            5 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as EditStoryCoverDialogFragment).j()
                } else {
                    (provider as EditStoryCoverDialogFragment).j()
                }
            }
            6 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as ProfileFragment).j()
                } else {
                    (provider as ProfileFragment).j()
                }
            }
            7 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as ChooseChatMessageMediaFragment).j()
                } else {
                    (provider as ChooseChatMessageMediaFragment).j()
                }
            }
            // Here provider must be a non-null array of delegates and lazy the adapter itself, not
            // a Lazy. The result combines the delegates with the adapter's cache.
            8 -> CollectionUtils.plus(ArrayAccess.asList(provider as Array<out AdapterDelegate<*, *>>), (lazy as LazyMultiHolderAdapter).cache)
            9 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as ProfileOtherFragment).j()
                } else {
                    (provider as ProfileOtherFragment).j()
                }
            }
            10 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as MediaPreviewDialog).j()
                } else {
                    (provider as MediaPreviewDialog).j()
                }
            }
            // A null provider skips opening the profile, but the branch still returns Unit.
            11 -> {
                provider?.let { model ->
                    val story: OneMediaStory = model as OneMediaStory
                    (lazy as EvvoDorViewHolder).viewModel.openProfile(story.userInfo.uuid, story.userInfo.login)
                }
                Unit
            }
            12 -> {
                (provider as ReelsStoriesFragment).viewModel.select(lazy as String)
                Unit
            }
            13 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as SearchContentFragment).j()
                } else {
                    (provider as SearchContentFragment).j()
                }
            }
            14 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as SearchFragment).j()
                } else {
                    (provider as SearchFragment).j()
                }
            }
            15 -> {
                (provider as TileBitmapPoolHelper).tileBitmapPool.bitmapPool.put(lazy as Bitmap)
                true
            }
            // This only builds a message string. String concatenation prints a null provider as
            // "null", so these branches never fail on it.
            16 -> "decodeTile. Bitmap region decode error. srcRect=" + provider + ". '" + (lazy as TileDecoder).imageSource.key + "'"
            17 -> "destroyDecoder:" + provider + ". '" + (lazy as TileDecoder).imageSource.key + "'"
            18 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as AccountsDialog).j()
                } else {
                    (provider as AccountsDialog).j()
                }
            }
            19 -> {
                val viewModel: BlacklistViewModel = (provider as BlacklistFragment).viewModel
                // lazy is the String handed to the collector, and launchSafe on the fragment's
                // view model runs it.
                viewModel.launchSafe(BlacklistUpdateCollector(viewModel, lazy as String, null))
                Unit
            }
            20 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as BlacklistFragment).j()
                } else {
                    (provider as BlacklistFragment).j()
                }
            }
            21 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as ChangeEmailVerifyCodeFragment).j()
                } else {
                    (provider as ChangeEmailVerifyCodeFragment).j()
                }
            }
            22 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as DeleteAccountFragment).j()
                } else {
                    (provider as DeleteAccountFragment).j()
                }
            }
            23 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as DeleteCounterFragment).j()
                } else {
                    (provider as DeleteCounterFragment).j()
                }
            }
            24 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as AlbevikFragment).j()
                } else {
                    (provider as AlbevikFragment).j()
                }
            }
            25 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as InformationFragment).j()
                } else {
                    (provider as InformationFragment).j()
                }
            }
            26 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as NotificationSettingsFragment).j()
                } else {
                    (provider as NotificationSettingsFragment).j()
                }
            }
            27 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as PasswordChangeFragment).j()
                } else {
                    (provider as PasswordChangeFragment).j()
                }
            }
            28 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as PersonalInfoFragment).j()
                } else {
                    (provider as PersonalInfoFragment).j()
                }
            }
            else -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.j() ?: (provider as PrivacyFragment).j()
                } else {
                    (provider as PrivacyFragment).j()
                }
            }
        }
    }
}
