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
                // For a HasDefaultViewModelProviderFactory, its default factory is returned, else the
                // fragment's.
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as SubscribersFragment).defaultViewModelProviderFactory
                } else {
                    (provider as SubscribersFragment).defaultViewModelProviderFactory
                }
            }
            // This branch and every branch below that reads lazy.value follow the kind 0 pattern,
            // differing only in the fragment type provider must have.
            1 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as SubscriptionsFragment).defaultViewModelProviderFactory
                } else {
                    (provider as SubscriptionsFragment).defaultViewModelProviderFactory
                }
            }
            2 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as TaggedProfilesBottomSheetDialogFragment).defaultViewModelProviderFactory
                } else {
                    (provider as TaggedProfilesBottomSheetDialogFragment).defaultViewModelProviderFactory
                }
            }
            3 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as ChangePhotoFragment).defaultViewModelProviderFactory
                } else {
                    (provider as ChangePhotoFragment).defaultViewModelProviderFactory
                }
            }
            4 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as CropPhotoFragment).defaultViewModelProviderFactory
                } else {
                    (provider as CropPhotoFragment).defaultViewModelProviderFactory
                }
            }
            5 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as EditStoryCoverDialogFragment).defaultViewModelProviderFactory
                } else {
                    (provider as EditStoryCoverDialogFragment).defaultViewModelProviderFactory
                }
            }
            6 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as ProfileFragment).defaultViewModelProviderFactory
                } else {
                    (provider as ProfileFragment).defaultViewModelProviderFactory
                }
            }
            7 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as ChooseChatMessageMediaFragment).defaultViewModelProviderFactory
                } else {
                    (provider as ChooseChatMessageMediaFragment).defaultViewModelProviderFactory
                }
            }
            // Here provider must be a non-null array of delegates and lazy the adapter itself, not
            // a Lazy. The result combines the delegates with the adapter's cache.
            8 -> CollectionUtils.plus(ArrayAccess.asList(provider as Array<out AdapterDelegate<*, *>>), (lazy as LazyMultiHolderAdapter).cache)
            9 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as ProfileOtherFragment).defaultViewModelProviderFactory
                } else {
                    (provider as ProfileOtherFragment).defaultViewModelProviderFactory
                }
            }
            10 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as MediaPreviewDialog).defaultViewModelProviderFactory
                } else {
                    (provider as MediaPreviewDialog).defaultViewModelProviderFactory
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
                    supplier.defaultViewModelProviderFactory ?: (provider as SearchContentFragment).defaultViewModelProviderFactory
                } else {
                    (provider as SearchContentFragment).defaultViewModelProviderFactory
                }
            }
            14 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as SearchFragment).defaultViewModelProviderFactory
                } else {
                    (provider as SearchFragment).defaultViewModelProviderFactory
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
                    supplier.defaultViewModelProviderFactory ?: (provider as AccountsDialog).defaultViewModelProviderFactory
                } else {
                    (provider as AccountsDialog).defaultViewModelProviderFactory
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
                    supplier.defaultViewModelProviderFactory ?: (provider as BlacklistFragment).defaultViewModelProviderFactory
                } else {
                    (provider as BlacklistFragment).defaultViewModelProviderFactory
                }
            }
            21 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as ChangeEmailVerifyCodeFragment).defaultViewModelProviderFactory
                } else {
                    (provider as ChangeEmailVerifyCodeFragment).defaultViewModelProviderFactory
                }
            }
            22 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as DeleteAccountFragment).defaultViewModelProviderFactory
                } else {
                    (provider as DeleteAccountFragment).defaultViewModelProviderFactory
                }
            }
            23 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as DeleteCounterFragment).defaultViewModelProviderFactory
                } else {
                    (provider as DeleteCounterFragment).defaultViewModelProviderFactory
                }
            }
            24 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as AlbevikFragment).defaultViewModelProviderFactory
                } else {
                    (provider as AlbevikFragment).defaultViewModelProviderFactory
                }
            }
            25 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as InformationFragment).defaultViewModelProviderFactory
                } else {
                    (provider as InformationFragment).defaultViewModelProviderFactory
                }
            }
            26 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as NotificationSettingsFragment).defaultViewModelProviderFactory
                } else {
                    (provider as NotificationSettingsFragment).defaultViewModelProviderFactory
                }
            }
            27 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as PasswordChangeFragment).defaultViewModelProviderFactory
                } else {
                    (provider as PasswordChangeFragment).defaultViewModelProviderFactory
                }
            }
            28 -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as PersonalInfoFragment).defaultViewModelProviderFactory
                } else {
                    (provider as PersonalInfoFragment).defaultViewModelProviderFactory
                }
            }
            else -> {
                val supplier = (lazy as Lazy<*>).value as ViewModelStoreOwner
                return if (supplier is HasDefaultViewModelProviderFactory) {
                    supplier.defaultViewModelProviderFactory ?: (provider as PrivacyFragment).defaultViewModelProviderFactory
                } else {
                    (provider as PrivacyFragment).defaultViewModelProviderFactory
                }
            }
        }
    }
}
