/*
 * A base bottom-sheet dialog that inflates its view through the supplied binding factory,
 * registers with an EventBus and the host activity's items list, and hides or shows the host's
 * bottom bar while it is open. The bar's visibility is recorded in onCreateView and restored in
 * onDismiss. The flow helpers launch in the view lifecycle scope, so collection stops when the
 * view is destroyed. The companion's navigation checks that the current destination has the
 * requested action before navigating. Because bus is lateinit, it must be assigned before onCreate
 * runs.
 */
package com.torribex.live.presentation.fragments.base

import com.torribex.live.R
import helpers.onFragmentResumed
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.activities.IBottomNavigation
import app.general.ui.ProgressListener
import com.torribex.live.presentation.activities.ProgressListenerHost
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.systembars.SystemBarsObserver
import ui.systembars.SystemBarsStyle
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Class which simplifies and generalizes the creation of Bottom Dialog Fragment.
 * Also it takes care of processing view binding and event bus registration.
 * Sub-classes should provide the binding factory.
 */
abstract class SimpleBottomDialogFragment<TViewBinding : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
    private val expandOnShow: Boolean
) : BottomSheetDialogFragment(),
    ProgressListener {

    /**
     * The host activity must implement ProgressListenerHost for this cast, and the later casts to
     * GeneralActivity also require it to be a GeneralActivity.
     */
    private val generalActivity by lazy { requireActivity() as ProgressListenerHost }

    /**
     * Lazy, so stateHolder, which is declared further down, is already initialized when the
     * observer is first built in onCreateView.
     */
    private val systemBarsObserver by lazy { SystemBarsObserver(stateHolder, requireActivity()) }

    private val navController by lazy { findNavController() }

    /**
     * Holds a dimension resource id; BaseCommentsFragment overrides it.
     */
    open val contentLayoutId = R.dimen.bottom_dialog_content_height

    /**
     * The cast is evaluated on every read, so reading this while the fragment is detached fails
     * because activity is null.
     */
    val bottomNavigation: IBottomNavigation
        get() = (activity as IBottomNavigation)

    /** Binding for the dialog root view. */
    var uiBinding: TViewBinding? = null

    /**
     * The view binding between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    val binding: TViewBinding
        get() = uiBinding!!

    /**
     * Must be assigned before onCreate; otherwise the register call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bus: EventBus

    private val stateHolder = SystemBarsStyle()

    /**
     * Written in onCreateView and read in onDismiss, so dismissal restores the bar to its state
     * from before the sheet's view was made.
     */
    private var bottomBarVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the fragment receives events for its whole
        // lifecycle, not only while its view exists.
        bus.register(this)
        (generalActivity as GeneralActivity).items.add(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        inputContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each onCreateView gets a fresh view lifecycle, so the observer is re-added every time
        // the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(systemBarsObserver)

        // Passing false leaves attaching the root to the dialog framework.
        uiBinding = bindingFactory.invoke(inflater, inputContainer, false)
        // Remember the bottom bar state to restore it when the dialog is dismissed
        bottomBarVisible =
            (bottomNavigation as GeneralActivity).binding.bottomAppBar.visibility == View.VISIBLE
        // For example, a subclass returning true keeps the bar shown under the sheet, while the
        // default false hides it.
        if (this.isFeedStories) (bottomNavigation as GeneralActivity).showBottomBar()
        else (bottomNavigation as GeneralActivity).hideBottomBar()

        return uiBinding!!.root
    }

    open val isFeedStories: Boolean
        get() = false

    /**
     * Undoes the registration and the items entry made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
        (generalActivity as GeneralActivity).items.remove(this)
    }

    /**
     * After uiBinding is cleared, reading binding throws until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (generalActivity as GeneralActivity).items.remove(this)
        uiBinding = null
    }

    /**
     * Final, so subclasses cannot skip the onFragmentResumed call that follows super.
     */
    final override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
    }

    companion object {
        /** The story screens' navigation: as navigateSafely. */
        @JvmStatic
        fun navigate(root: SimpleBottomDialogFragment<*>, direction: NavDirections) = navigateSafely(root, direction)

        /** A sheet over the screen, among its child fragments (the reels stories' sheets). */
        @JvmStatic
        fun show(root: androidx.fragment.app.Fragment, sheet: androidx.fragment.app.DialogFragment) =
            sheet.show(root.childFragmentManager, sheet.javaClass.simpleName)

        /** Navigates only when the current destination has the requested action */
        @JvmStatic
        fun navigateSafely(
            root: SimpleBottomDialogFragment<*>,
            direction: NavDirections
        ) {
            // Example: if the dialog's destination has no action with direction.actionId, nothing
            // happens. Without this check, NavController.navigate would throw
            // IllegalArgumentException.
            val currentDestination = root.findNavController().currentDestination
            if (currentDestination != null && currentDestination.getAction(direction.actionId) != null) {
                root.findNavController().navigate(direction)
            }
        }
    }

    /**
     * Navigate to the previous target
     */
    fun navigateUp() {
        // The Boolean result of navigateUp is ignored, so a failed pop is silent.
        findNavController().navigateUp()
    }

    /**
     * The OK button has a null listener, so pressing it only closes the alert.
     */
    fun showMessage(message: String) {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setMessage(message)
        builder.show()
    }

    /**
     * Returns the Job so callers can stop collection early. Because it uses viewLifecycleOwner, it
     * may only be called while a view exists.
     */
    fun <T> collectFlow(flow: Flow<T>, logic: suspend (T) -> Unit): Job =
        flow.onEach(logic).launchIn(viewLifecycleOwner.lifecycleScope)

    /**
     * Runs logic once per emission and ignores the emitted value.
     */
    fun <T> collectSuspend(flow: Flow<T>, logic: () -> Unit) {
        flow.onEach { logic() }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** As above, for a logic that takes the value (the comments screen's complaint results). */
    fun <T> collectSuspend(flow: Flow<T>, logic: (T) -> Unit) {
        flow.onEach { logic(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The same as collectFlow, but with non-suspending logic and no Job returned.
     */
    fun <T> subscribe(flow: Flow<T>, logic: (T) -> Unit) {
        flow.onEach(logic).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reverses the hide or show done in onCreateView.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (bottomBarVisible) {
            (bottomNavigation as GeneralActivity).showBottomBar()
        } else {
            (bottomNavigation as GeneralActivity).hideBottomBar()
        }
    }

    /**
     * The ProgressListener callbacks do nothing here; subclasses may override onEnabledChanged.
     */
    override fun onEnabledChanged(enabled: Boolean) {}

    override fun onProgress(progress: Int) {}

    override fun getTheme(): Int = 2132083004

    /**
     * Final, so expansion depends only on the expandOnShow constructor argument.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs when the dialog is shown, which is when requireDialog already returns
        // this BottomSheetDialog.
        if (expandOnShow) {
            // Open the sheet fully as soon as it is shown
            dialog.setOnShowListener {
                (requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }
}
