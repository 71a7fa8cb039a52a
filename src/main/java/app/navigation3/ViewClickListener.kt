/*
 * Routes clicks from many screens through one View.OnClickListener. caseId picks a branch, and
 * target is cast to the type that branch needs, so a caseId paired with the wrong target throws
 * ClassCastException. Most branches forward the click to a view model, either by emitting an event
 * or by launching a suspend call in viewModelScope. The rest act on views directly: they clear
 * inputs, scroll the profile, or build dialogs. Only the share-content branch reads the clicked
 * view itself, using it to tell close from send.
 */
package app.navigation3

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.accounts.AccountsClickEvent
import app.accounts.AccountsItemListener
import app.actions.EmitDefaultActionEvent
import app.adapters.BindingViewHolder
import app.comments4.BaseCommentsViewModel
import app.comments4.CommentsEvent
import app.commentsmenu.CommentOptionLambda
import app.data.dao.RoleDispatcher
import app.coroutines.BasePostsViewModel
import app.coroutines.RefreshPostsEvent
import app.dialogs.DialogItemListener
import app.favorites.FavoritesItemListener
import app.favorites.PositionHolder
import app.presentation.factories.CookiesPolicyEvent
import app.presentation.factories.NicknameEvent
import app.presentation.factories.PrivacyPolicyEvent
import app.presentation.factories.TermsOfUseEvent
import app.profile.ui.ScrollOffsetListener
import app.recovery.RecoveryEvent
import app.requests.Event
import app.search.SearchAction
import app.search.SearchContentAction
import app.settings3.FragmentLambda
import app.shareapps.SharingViewModel
import chat.dialogs.DialogDismissClickListener
import chat.dialogs.OptionsSheetBuilder
import ui.sharecontent.ShareContentViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.torribex.live.R
import com.torribex.live.databinding.DialogAccountBinding
import app.ui.binding.FragmentAlbevikBinding
import com.torribex.live.databinding.LayoutSearchInputBinding
import app.ui.binding.ProfileFragmentBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.ReelsStoriesBinding
import app.ui.binding.ShareContentBinding
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.actions.ActionsFragment
import com.torribex.live.presentation.fragments.actions.SubscriptionRequestsFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryPasswordFragment
import com.torribex.live.presentation.fragments.auth.registration.CookiesPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.PrivacyPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationNicknameFragment
import com.torribex.live.presentation.fragments.auth.registration.TermsOfUseFragment
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment
import com.torribex.live.presentation.fragments.profile.current.ChangePhotoFragment
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.fragments.search.SearchFragment
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import com.torribex.live.presentation.viewmodels.auth.registration.CookiesPolicyInfoViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel
import com.torribex.live.presentation.views.CommentExtraButton
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Shared click listener; caseId selects the handler and target is the object it works on.
class ViewClickListener(
    val caseId: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // i is read only by case 3, and s and s1 only by case 26.
        var i = 1
        var s = ""
        var s1: String? = null
        val b1 = target
        when (caseId) {
            0 -> {
                val frag = b1 as BasePostsFragment
                val vm = frag.viewModel as BasePostsViewModel
                vm.emitScoped(vm.events, RefreshPostsEvent)
            }

            1 -> {
                val holder = b1 as BindingViewHolder
                val position = holder.itemPosition()
                val vm = (holder.listener as FavoritesItemListener).viewModel
                // The click's list position, wrapped in PositionHolder, goes to the view model
                // held by the holder's FavoritesItemListener.
                vm.emitScoped(vm.events, PositionHolder(position))
            }

            2 -> {
                val frag = b1 as FavoritesPostsFragment
                frag.closeFragment()
            }

            3 -> {
                val dp = b1 as MaterialDatePicker<*>
                val btn = dp.d1
                val o = dp.A0().a
                // The button is enabled exactly when A0().a is non-null.
                btn.setEnabled(o != null)
                val tb = dp.b1
                tb.toggle()
                // i is still 1 here, so Q0 alternates: 1 becomes 0, and any other value becomes 1.
                val i2 = if (dp.Q0 == 1) 0 else i
                dp.Q0 = i2
                dp.G0(dp.b1)
                dp.E0()
            }

            4 -> {
                val activity = b1 as GeneralActivity
                val vm = activity.generalViewModel
                val action = EmitDefaultActionEvent.ADD_CONTENT
                // viewModelScope ties the launch to the view model, so it is cancelled if that
                // view model is cleared first.
                vm.viewModelScope.launch {
                    vm.selectAction(action)
                }
            }

            6 -> {
                val frag = b1 as ChangePhotoFragment
                val tripleIds = frag.getString(R.string.remove_current_photo)
                val vm = frag.viewModel
                // The dispatcher carries the title text and a reference to removeCurrentPhoto, and
                // both dialog buttons share this one instance.
                val dia = RoleDispatcher(tripleIds, vm::removeCurrentPhoto)
                val l = frag.getLayoutInflater()
                val tu = DialogAccountBinding.inflate(l)
                val b = tu.cancel
                val bn = tu.confirm
                val tv = tu.title
                val cl = tu.root
                tv.setText(tripleIds)
                // Cancel gets case 0 and confirm gets case 1 of DialogDismissClickListener, both
                // on the same dispatcher.
                val clDialog = DialogDismissClickListener(dia, 0)
                b.setOnClickListener(clDialog)
                val othDs = DialogDismissClickListener(dia, 1)
                bn.setOnClickListener(othDs)
                val ab = AlertDialog.Builder(l.getContext(), R.style.TargetAlertDialog)
                // The dialog is not cancelable, so neither the back key nor a touch outside
                // dismisses it; only the two buttons' listeners remain.
                ab.setCancelable(false)
                ab.setView(cl)
                val crDialog = ab.create()
                // The dialog is stored on the dispatcher before show(), so it is already set by
                // the time either button can first be pressed.
                dia.dialog = crDialog
                crDialog.show()
            }

            7 -> {
                val profileFragment = b1 as ProfileFragment
                // _binding!! throws if the view has been destroyed, so this branch relies on the
                // click arriving while the view exists.
                val binding = profileFragment._binding!! as ProfileFragmentBinding
                // Sum of the header parts' heights, counted now or once they are laid out.
                val offset = Ref.IntRef()
                val holder = profileFragment.headerViewHolder
                val header = holder.binding as ProfileHeaderBinding
                val account = header.account
                // A view's height counts now only if the view is laid out and has no pending
                // layout request. Otherwise a ScrollOffsetListener sharing the same IntRef is
                // registered instead.
                if (account.isLaidOut() && !account.isLayoutRequested()) offset.element = offset.element + account.height
                else {
                    account.addOnLayoutChangeListener(ScrollOffsetListener(offset, 0))
                }
                val container = header.container
                if (container.isLaidOut() && !container.isLayoutRequested()) {
                    offset.element = offset.element + container.height
                } else {
                    container.addOnLayoutChangeListener(ScrollOffsetListener(offset, 1))
                }
                val scroll = binding.scroll
                // m0 receives offset.element as it stands now; the listeners can change the IntRef
                // later, but not this call. Example: an account laid out at 120 px with the
                // container still pending gives 120.
                scroll.m0(0, offset.element, false)
            }

            8 -> {
                val binding = b1 as ReelsStoriesBinding
                binding.input.clearFocus()
            }

            9 -> {
                val csFragment = b1 as SearchContentFragment
                val vm = csFragment.searchViewModel
                // Sends to navigationEvents, while case 10 sends SearchAction through emit on the
                // search fragment's view model.
                vm.emitScoped(vm.navigationEvents, SearchContentAction)
            }

            10 -> {
                val sFragment = b1 as SearchFragment
                sFragment.viewModel.emit(SearchAction)
            }

            11 -> {
                val holder = b1 as BindingViewHolder
                // The event goes to the view model of the dialog behind the holder's
                // AccountsItemListener, not to the holder itself.
                val dialog = (holder.listener as AccountsItemListener).dialog
                val vm = dialog.viewModel
                vm.emitScoped(vm.eventInterchannel, AccountsClickEvent)
            }

            12 -> {
                val b = b1 as FragmentAlbevikBinding
                val bn = b.input
                // Cases 12 and 13 do the same thing on two binding types: the input's text is
                // replaced with an empty one.
                bn.setText("")
            }

            13 -> {
                val b = b1 as LayoutSearchInputBinding
                val bn = b.input
                bn.setText("")
            }

            14 -> {
                val vm = b1 as ActionsFragment
                val vm2 = vm.viewModel
                vm2.viewModelScope.launch {
                    // As in cases 4 and 25, the call is launched in viewModelScope, and the click
                    // does not wait for it.
                    vm2.refresh()
                }
            }

            15 -> {
                val vm = b1 as SubscriptionRequestsFragment
                val vm2 = vm.viewModel
                val sr = vm2.events
                val ds = vm2.dataSource
                val event = Event(ds)
                // onClick is not a suspend function, so this emit is a plain call; the event wraps
                // the view model's current dataSource.
                sr.emit(event)
            }

            16 -> {
                val vm = b1 as ShareAppsDialog
                val vm1 = vm.viewModel
                val vm2 = vm1 as SharingViewModel
                vm2.reportInAppShare()
            }

            17 -> {
                // Cases 17 to 21 each send a Back event, each to the stream its own view model
                // exposes.
                val vm = b1 as RecoveryPasswordFragment
                val vm1 = vm.viewModel
                vm1.emitScoped(vm1.events, RecoveryEvent.Back)
            }

            18 -> {
                val v = b1 as CookiesPolicyInfoFragment
                val er = v.viewModelDelegate
                // The view model comes from viewModelDelegate.value cast to its concrete type;
                // cases 19 and 21 do the same.
                val v1 = er.value as CookiesPolicyInfoViewModel
                v1.emitScoped(v1.cookieEvents, CookiesPolicyEvent.Back)
            }

            19 -> {
                val v = b1 as PrivacyPolicyInfoFragment
                val er = v.viewModelDelegate
                val v1 = er.value as PrivacyPolicyInfoViewModel
                v1.emitScoped(v1.acceptEvents, PrivacyPolicyEvent.Back)
            }

            20 -> {
                val vm = b1 as RegistrationNicknameFragment
                val vm1 = vm.viewModel
                vm1.emitScoped(vm1.nicknameSubmitState, NicknameEvent.Back)
            }

            21 -> {
                val v = b1 as TermsOfUseFragment
                val er = v.viewModelDelegate
                val v1 = er.value as TermsOfUseViewModel
                v1.emitScoped(v1.acceptEvents, TermsOfUseEvent.Back)
            }

            22 -> {
                val bt = b1 as CommentExtraButton
                val fn = bt.onClickAction
                // onClickAction may be null, and then the click does nothing.
                fn?.invoke()
            }

            24 -> {
                (b1 as FragmentLambda).invoke()
            }

            25 -> {
                val di = b1 as DialogItemListener
                val vm = di.fragment.viewModel
                vm.viewModelScope.launch {
                    vm.loadItems()
                }
            }

            26 -> {
                val b = b1 as BaseShareContentFragment
                val binding = b._binding!! as ShareContentBinding
                val cl = binding.close
                // One listener serves both close and send. The clicked view is compared with each
                // binding view, and any other view does nothing.
                if (view == cl) {
                    b.navigateUp()
                } else {
                    val binding2 = b._binding!! as ShareContentBinding
                    val stf = binding2.send
                    if (view == stf) {
                        val binding3 = b._binding!! as ShareContentBinding
                        val ete = binding3.input
                        val st = ete.text
                        if (st != null) {
                            val stString = st.toString()
                            s1 = stString
                        }
                        // Null text falls back to s, so submitQuery always receives a non-null
                        // string.
                        val s2 = s1 ?: s
                        val vm = b.viewModel as ShareContentViewModel
                        // The view model is cast to ShareContentViewModel only when send is
                        // pressed.
                        vm.submitQuery(s2)
                    }
                }
            }

            27 -> {
                val cs = b1 as BaseCommentsFragment
                val oth = cs.viewModel
                val vm = oth as BaseCommentsViewModel
                vm.emitScoped(vm.events, CommentsEvent.Close)
            }

            28 -> {
                val cm = b1 as CommentsFragment
                val vm = cm.viewModel
                val t = vm.state.flow
                // The state value must be a Boolean or the cast throws; true picks R.string.report
                // and false picks R.string.action_copy_context for the single option.
                val value = t.value as Boolean
                val strId = if (value) R.string.report else R.string.action_copy_context
                val ds = OptionsSheetBuilder(cm.requireContext())
                // Whichever label is shown, the option runs the same CommentOptionLambda with case
                // 0.
                val get = CommentOptionLambda(cm, 0)
                ds.addOptionById(strId, get)
                ds.build(null as String?).show()
            }

            else -> {
                // Every caseId without a branch above, including 5 and 23, lands here and needs a
                // NewPostAudioRecordView target; a null onDeleteClicked makes the click a no-op.
                val av = b1 as NewPostAudioRecordView
                val opt = av.onDeleteClicked
                opt?.invoke()
            }
        }
    }
}
