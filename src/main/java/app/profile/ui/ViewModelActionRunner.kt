/*
 * Wraps one of many no-argument actions as a function reference bound to a receiver. The kind
 * chosen at construction decides which action invoke runs. Each branch casts receiver to the type
 * that kind needs and throws ClassCastException if the receiver is of another type. The actions
 * fall into a few groups: emitting events through emitScoped, starting coroutine work with
 * launchSafe, launchSafeWithoutLoading or Jc.D_2.u on viewModelScope, navigating up, showing
 * dialogs or messages, and reloading sources. Kinds 0 to 28 are matched explicitly, and any other
 * value runs the privacy refresh.
 */
package app.profile.ui

import androidx.lifecycle.viewModelScope
import app.arrays.ItemArrayHolder
import app.common.ReloadController
import app.concurrency.CommentBindHelper
import app.drawable.CompositeSource
import app.flow.mapping.SearchInitAction
import app.profile.actions.ActionRequested
import app.profile.actions.DialogCheckFetcher
import app.profile.work.ProfileCounterRefresher
import app.settings.AlertDialogBuilder
import app.settings.actions.ChangePassword
import app.settings.actions.DeleteAccountFinishedEmitter
import app.settings.actions.DeleteAccountRequestEmitter
import app.settings.actions.DeleteCounterLoader
import app.settings.actions.DeleteCounterLogoutEmitter
import app.settings.actions.DeleteCounterRequested
import app.settings.actions.Gender
import app.settings.actions.PasswordErrorType
import app.settings.actions.PrivacyChangedEmitter
import app.settings.actions.RefreshBlockedUsers
import app.settings.actions.RefreshPersonalInfo
import app.settings.actions.RefreshPrivacy
import app.settings.actions.ReloadBlacklist
import app.settings.actions.ResetAlbevikEvent
import app.settings.actions.SaveBirthDate
import app.settings.actions.SaveLogin
import app.settings3.DeleteAccountFragmentAction
import app.navigation5.RefreshCollector
import app.stories.StoriesViewModel
import app.ui.binding.PasswordChangeBinding
import app.ui.binding.PersonalInfoBinding
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.fragments.settings.DeleteAccountFragment
import com.torribex.live.presentation.fragments.settings.InformationFragment
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment
import com.torribex.live.presentation.fragments.settings.PasswordChangeFragment
import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.presentation.viewmodels.search.SearchViewModel
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel
import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel
import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel
import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Every argument except kind goes straight to FunctionReferenceImpl, which keeps the bound
 * receiver that invoke reads; kind is this class's only own state.
 */
class ViewModelActionRunner(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (receiver as ProfileViewModel).let { vm -> vm.emitScoped(vm.refreshEvents, ActionRequested) }
            1 -> (receiver as ProfileViewModel).let { vm -> vm.emitScoped(vm.refreshEvents, DialogCheckFetcher) }
            // The counter refresher runs in the view model's own scope, so it ends when that view
            // model is cleared.
            2 -> (receiver as ProfileViewModel).let { vm ->
                Jc.D_2.u(vm.viewModelScope, null, null, ProfileCounterRefresher(vm, null), 3)
            }
            // A cover-done event is emitted only if a cover is selected. A null selection makes
            // this a no-op.
            3 -> (receiver as StateViewModel).let { vm ->
                val item = vm.selectedCover
                if (item != null) {
                    vm.emitScoped(vm.events, CoverDone(item.path))
                }
            }
            4 -> (receiver as StateViewModel).let { vm -> vm.emitScoped(vm.events, CoverCancelled) }
            // Kinds 5 and 6 both call reload on the receiver and differ only in the kind value.
            5 -> (receiver as ReloadController).reload()
            6 -> (receiver as ReloadController).reload()
            7 -> (receiver as ReelsStoriesFragment).let { f ->
                val message = f.getString(2132017638)
                CommentBindHelper.showMessage(f, message)
            }
            // The story and media uuids are stored on the recommendations source before
            // RefreshCollector is launched. The result of lc.i.j0 on the story's media must be a
            // Media or the cast throws.
            8 -> (receiver as StoriesViewModel).let { vm ->
                val storyUuid = vm.getStory().uuid
                val src = vm.recommendationsSource
                src.storyUuid = storyUuid
                src.mediaUuid = (lc.i.j0(vm.getStory().media) as Media).uuid
                Jc.D_2.u(vm.viewModelScope, null, null, RefreshCollector(vm, null), 3)
            }
            // Reading adapterLazy.value creates the adapter if it does not exist yet, before D is
            // called on it.
            9 -> (receiver as SearchContentFragment).let { f ->
                ((f.adapterLazy as Lazy<*>).value as ItemArrayHolder).D()
            }
            10 -> (receiver as SearchViewModel).let { vm ->
                Jc.D_2.u(vm.viewModelScope, null, null, SearchInitAction(vm, null), 3)
            }
            11 -> (receiver as BlacklistViewModel).let { vm ->
                vm.launchSafeWithoutLoading(ReloadBlacklist(vm, null))
            }
            12 -> (receiver as CompositeSource).D()
            13 -> (receiver as DeleteAccountViewModel).let { vm ->
                vm.launchSafeWithoutLoading(DeleteAccountFinishedEmitter(vm, null))
            }
            14 -> (receiver as DeleteAccountViewModel).let { vm ->
                vm.launchSafeWithoutLoading(DeleteAccountRequestEmitter(vm, null))
            }
            // Builds a confirmation dialog on the fragment's context. Only the positive button
            // carries an action, DeleteAccountFragmentAction with 0, while the negative button
            // just sets a label.
            15 -> (receiver as DeleteAccountFragment).let { f ->
                val d = AlertDialogBuilder(f.m0())
                d.setTitle(2132017886, 2132082697)
                AlertDialogBuilder.setMessage(d, 2132017630)
                d.setPositiveButton(2132017766, DeleteAccountFragmentAction(f, 0))
                AlertDialogBuilder.setNegativeButton(d, 2132017720)
                d.create().show()
            }
            16 -> (receiver as DeleteCounterViewModel).let { vm ->
                vm.launchSafe(DeleteCounterLogoutEmitter(vm, null))
            }
            17 -> (receiver as DeleteCounterViewModel).let { vm ->
                vm.launchSafe(DeleteCounterLoader(vm, null))
            }
            // Unlike kinds 16 and 17, this launches no work and only emits a navigation event.
            18 -> (receiver as DeleteCounterViewModel).let { vm ->
                vm.emitScoped(vm.navigationEvents, DeleteCounterRequested)
            }
            19 -> (receiver as AlbevikViewModel).let { vm ->
                vm.launchSafeWithoutLoading(ResetAlbevikEvent(vm, null))
            }
            // Kinds 20 to 22 only navigate up from their fragment.
            20 -> (receiver as InformationFragment).let { it.navigateUp() }
            21 -> (receiver as NotificationSettingsFragment).let { it.navigateUp() }
            22 -> (receiver as PasswordChangeFragment).let { f -> f.navigateUp() }
            23 -> (receiver as PasswordChangeFragment).let { f ->
                val vm = f.viewModelDelegate.value as PasswordChangeViewModel
                // The !! throws if the fragment's binding has already been cleared, for example
                // when the action runs after its view is gone.
                val current = (f.binding!! as PasswordChangeBinding).currentPasswordInput.text.toString()
                val new = (f.binding!! as PasswordChangeBinding).newPasswordInput.text.toString()
                // The error state is reset to NONE before the request starts, so an error from an
                // earlier attempt is not left on screen while the new change runs.
                vm.errorTypeState.value = PasswordErrorType.NONE
                vm.launchSafe(ChangePassword(vm, current, new, null))
            }
            24 -> (receiver as PersonalInfoViewModel).let { vm ->
                vm.launchSafeWithoutLoading(RefreshPersonalInfo(vm, null))
            }
            25 -> (receiver as PersonalInfoFragment).let { f ->
                val vm = f.getViewModel()
                // The login is taken as the field's raw text, with no trimming, and is sent to
                // SaveLogin as is.
                val login = (f.binding!! as PersonalInfoBinding).loginInput.text.toString()
                vm.launchSafe(SaveLogin(vm, login, null))
            }
            26 -> (receiver as PersonalInfoFragment).let { f ->
                val vm = f.getViewModel()
                val genderStr = (f.binding!! as PersonalInfoBinding).genderInput.text.toString()
                // The gender text is matched by exact equality against the first two entries of a
                // string array. A match with entry 0 gives MALE and a match with entry 1 gives
                // FEMALE. Empty text or anything else gives UNDEFINED.
                vm.onGenderChanged(
                    when {
                        genderStr == f.resources.getStringArray(2130903043)[0] -> Gender.MALE
                        genderStr == f.resources.getStringArray(2130903043)[1] -> Gender.FEMALE
                        else -> Gender.UNDEFINED
                    }
                )
                val vm2 = f.getViewModel()
                // The birth date is formatted with the pattern yyyy-MM-dd, giving a zero-padded
                // four-digit year, two-digit month and two-digit day. The formatter is created on
                // every call.
                val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(vm2.birthDateState.value)
                vm2.launchSafe(SaveBirthDate(vm2, dateStr, null))
            }
            // Kinds 27 and 28 and the fallback all run their work through launchSafeWithoutLoading
            // on the privacy view model.
            27 -> (receiver as PrivacyViewModel).let { vm ->
                vm.launchSafeWithoutLoading(RefreshBlockedUsers(vm, null))
            }
            28 -> (receiver as PrivacyViewModel).let { vm ->
                vm.launchSafeWithoutLoading(PrivacyChangedEmitter(vm, null))
            }
            else -> (receiver as PrivacyViewModel).let { vm ->
                vm.launchSafeWithoutLoading(RefreshPrivacy(vm, null))
            }
        }
    }
}
