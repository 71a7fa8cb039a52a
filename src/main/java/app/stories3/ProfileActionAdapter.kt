/*
 * Runs one of many profile, photo, subscription and story actions when invoked as a no-argument
 * function, choosing the action by the integer id. FunctionReferenceImpl holds the bound receiver,
 * and each branch casts it to the type that id expects. A receiver of the wrong type therefore
 * fails with ClassCastException. Many branches do not act at once; they launch work in the view
 * model or emit a value to one of its event streams.
 */
package app.stories3

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.common.ext.showErrorDialog
import app.dialog.navigation.CallbackDispatcher
import app.dialog.navigation.ChangePhotoDialog
import app.coroutines.BasePostsViewModel
import app.profile.menu.ProfileMenuAction
import app.profile.work.ChangePhotoFailed
import app.profile.work.ChangePhotoLoading
import app.profile.work.CropCancel
import app.profile.work.PostUuidRef
import app.profile.work.ProfileRefresh
import app.profile.work.ProfileReset
import app.profile.work.StoryUuidRef
import app.profile.work.SubscriptionsRefresh
import app.profile2.ProfileOtherBaseViewModel
import app.stories2.BaseViewModel
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.profile.BaseProfileStoryFragment
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.viewmodels.common.DataState
import com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel
import com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel
import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ProfileActionAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // Some ids share one action: 1 and 6 dismiss the dialog, 3 and 4 call onError, and 22 and
        // 23 emit ProfileRefresh.
        when (id) {
            0 -> (receiver as DialogsState).close()
            1 -> (receiver as ChangePhotoDialog).dismissDialog()
            2 -> (receiver as BasePostsViewModel).refresh()
            3 -> (receiver as BaseViewModel).onError()
            4 -> (receiver as BaseViewModel).onError()
            5 -> {
                val vm = receiver as ProfileOtherBaseViewModel
                // checkPermission runs in viewModelScope, so it is cancelled when the view model
                // is cleared.
                vm.viewModelScope.launch {
                    vm.checkPermission()
                }
            }
            6 -> (receiver as ChangePhotoDialog).dismissDialog()
            7 -> {
                val fragment = receiver as BaseProfileStoryFragment
                val text = fragment.getString(R.string.error_to_find_story_day)
                fragment.showErrorDialog(text)
            }
            8 -> (receiver as BaseProfileStoryFragment).navigateUp()
            9 -> {
                val vm = receiver as SubscribersViewModel
                vm.launchSafeWithoutLoading {
                    vm.refreshSubscribers()
                }
            }
            10 -> {
                val vm = receiver as SubscriptionsViewModel
                vm.sendSafe(vm.followEvents, SubscriptionsRefresh)
            }
            // Id 11 passes the camera permission name to takePictureLauncher, and id 12 passes the
            // image MIME pattern to requestPermissionLauncher.
            11 -> (receiver as ChangePhotoFragment).takePictureLauncher.launch(Manifest.permission.CAMERA)
            12 -> (receiver as ChangePhotoFragment).requestPermissionLauncher.launch("image/*")
            13 -> {
                val vm = receiver as ChangePhotoViewModel
                // Ids 13 and 16 emit the loading and failed states on avatarEvents; ids 14 and 15
                // emit true on deleteEvents and uploadEvents.
                vm.emitScoped(vm.avatarEvents, ChangePhotoLoading)
            }
            14 -> {
                val vm = receiver as ChangePhotoViewModel
                vm.emitScoped(vm.deleteEvents, true)
            }
            15 -> {
                val vm = receiver as ChangePhotoViewModel
                vm.emitScoped(vm.uploadEvents, true)
            }
            16 -> {
                val vm = receiver as ChangePhotoViewModel
                vm.emitScoped(vm.avatarEvents, ChangePhotoFailed)
            }
            17 -> {
                val vm = receiver as CropPhotoViewModel
                vm.sendSafe(vm.events, CropCancel)
            }
            18 -> {
                receiver as EditProfileFragment
            }
            19 -> {
                val vm = receiver as EditProfileViewModel
                vm.launchSafeWithoutLoading {
                    vm.loadProfile()
                }
            }
            20 -> {
                val vm = receiver as EditProfileViewModel
                vm.launchSafeWithoutLoading {
                    vm.validateProfile()
                }
            }
            21 -> {
                val vm = receiver as EditProfileViewModel
                vm.launchSafeWithoutLoading {
                    vm.saveProfile()
                }
            }
            22 -> {
                val vm = receiver as ProfileViewModel
                vm.emitScoped(vm.refreshEvents, ProfileRefresh)
            }
            23 -> {
                val vm = receiver as ProfileViewModel
                vm.emitScoped(vm.refreshEvents, ProfileRefresh)
            }
            24 -> (receiver as ProfileFragment).navigateUp()
            25 -> {
                val fragment = receiver as ProfileFragment
                val builder = CallbackDispatcher(fragment.requireContext())
                // Builds a two-option menu whose cancel and remove-from-connections entries are
                // handled by ProfileMenuAction ids 2 and 3.
                builder.addOptionById(R.string.cancel, ProfileMenuAction(fragment, 2))
                builder.addOptionById(R.string.remove_profile_from_connections, ProfileMenuAction(fragment, 3))
                builder.build(null).show()
            }
            26 -> {
                val vm = receiver as ProfileViewModel
                vm.emitScoped(vm.refreshEvents, ProfileReset)
            }
            27 -> {
                val vm = receiver as ProfileViewModel
                val state = vm.postsState.value
                // Emits only when postsState holds Received. The data is cast to ProfileInfo, and
                // its uuid is sent as a post reference here and as a story reference under id 28.
                if (state is DataState.Received) {
                    vm.emitScoped(vm.refreshEvents, PostUuidRef((state.data as ProfileInfo).uuid))
                }
            }
            28 -> {
                val vm = receiver as ProfileViewModel
                val state = vm.postsState.value
                if (state is DataState.Received) {
                    vm.emitScoped(vm.refreshEvents, StoryUuidRef((state.data as ProfileInfo).uuid))
                }
            }
            else -> {
                // Every id not matched above lands here, including negative ids and ids above 28.
                val vm = receiver as ProfileViewModel
                // A null EvvoDor gives an empty list. An empty list opens nothing and leaves
                // errorEvents untouched.
                val storiesList = (vm.subscribersCount.value as EvvoDor?)?.stories ?: emptyList()
                if (storiesList.isNotEmpty()) {
                    // Whatever errorEvents holds is cancelled before openFirstUnseenStory is
                    // launched.
                    vm.errorEvents?.cancel(null)
                    vm.launchSafeWithoutLoading {
                        vm.openFirstUnseenStory(storiesList)
                    }
                }
            }
        }
    }
}
