/*
 * Base for dialog fragments that inflate a view binding, register with an event bus and the host
 * activity's items list, and show a blocking loader while the view model's isLoading flow is true.
 * onCreateView inflates the binding, builds the loader, records the activity's bottom bar state
 * and then shows or hides the bar; onDismiss puts the bar back as it was recorded. The collect
 * helpers all launch into viewLifecycleOwner.lifecycleScope, so they work only after onCreateView
 * and stop when the view is destroyed. The host activity must be a GeneralActivity, a
 * ProgressListenerHost and an IBottomNavigation, and bus must be set before onCreate.
 */
package com.torribex.live.presentation.fragments.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.activities.IBottomNavigation
import app.general.ui.ProgressListener
import com.torribex.live.presentation.activities.ProgressListenerHost
import helpers.onFragmentResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.stories2.BaseViewModel

abstract class BaseDialogFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
) : DialogFragment(), ProgressListener {

    /**
     * Must be assigned before onCreate, which registers this fragment with it; reading it
     * unassigned throws there.
     */
    lateinit var bus: EventBus
    /**
     * Null outside the view's lifetime; onDestroyView clears it so the fragment holds no view
     * after that.
     */
    var _binding: TViewBinding? = null

    /**
     * The view binding between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    val binding: TViewBinding
        get() = _binding!!
    /**
     * Resolved once, on first use in onCreate; a host that isn't a ProgressListenerHost, or isn't
     * a GeneralActivity where it is cast again, fails with ClassCastException.
     */
    private val activityLazy = lazy { requireActivity() as ProgressListenerHost }
    /**
     * Captured in onCreateView from the activity's middleView and replayed in onDismiss, so
     * closing the dialog leaves the bar as it was found.
     */
    private var bottomBarWasVisible = false
    private lateinit var progressDialog: AlertDialog

    abstract val viewModel: TViewModel

    /**
     * True shows the activity's bottom bar while this dialog's view exists; false, the default,
     * hides it.
     */
    protected open val showsBottomBar: Boolean
        get() = false

    protected open val hidesBottomBar: Boolean
        get() = !showsBottomBar

    /**
     * Picks the full-screen style in getTheme and makes the window background transparent in
     * onCreateView.
     */
    protected open val isFullScreen: Boolean
        get() = false

    /**
     * Read once, when onCreateDialog builds the dialog; changing it afterwards does not affect a
     * dialog that already exists.
     */
    protected open val isCancelableOnOutsideTouch: Boolean
        get() = true

    private val bottomNavigation: IBottomNavigation
        get() = (activity as IBottomNavigation)

    /**
     * Uses the binding's resources, so it throws before onCreateView or after onDestroyView; at
     * density 2, 8dp gives 16f.
     */
    protected fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, _binding!!.root.resources.displayMetrics)

    final override fun getTheme(): Int {
        return if (isFullScreen) R.style.FullScreenDialogStyle else R.style.CustomDialogStyle
    }

    protected fun navigateUp() {
        findNavController().navigateUp()
    }

    /**
     * Navigates only if the current destination owns the action, so a repeated call after
     * navigation does nothing instead of throwing.
     */
    protected fun navigateTo(direction: NavDirections) {
        val navController = findNavController()
        navController.currentDestination?.getAction(direction.actionId)?.let {
            navController.navigate(direction)
        }
    }

    /**
     * Returns the Job so a caller can cancel this one collection before the view ends.
     */
    protected fun <T> Flow<T>.launchCollect(onCollect: suspend (T) -> Unit): Job =
        onEach(onCollect).launchIn(viewLifecycleOwner.lifecycleScope)

    /**
     * The values are dropped; onCollect only learns that one arrived.
     */
    protected fun <T> Flow<T>.collectEvents(onCollect: () -> Unit) {
        onEach { onCollect() }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * For a StateFlow receiver this overload is the more specific match; being infix it also
     * allows the form state launchCollect { }.
     */
    protected infix fun <T> StateFlow<T>.launchCollect(onCollect: suspend (T) -> Unit): Job =
        onEach(onCollect).launchIn(viewLifecycleOwner.lifecycleScope)

    protected infix fun <T> Flow<T>.collectEvents(onCollect: (T) -> Unit) {
        onEach { onCollect(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    protected fun <T> Flow<T>.collectSuspend(onCollect: suspend (T) -> Unit) {
        onEach(onCollect).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bus.register(this)
        (activityLazy.value as GeneralActivity).items.add(this)
    }

    /**
     * Final so every dialog gets the theme from getTheme and the outside-touch rule; subclasses
     * change these only through the open properties.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = theme
        return object : Dialog(context, theme) {
            init {
                setCanceledOnTouchOutside(isCancelableOnOutsideTouch)
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)

        val builderProgressDialog = AlertDialog.Builder(requireContext(), R.style.CustomLoaderDialogTheme)
        builderProgressDialog.setCancelable(false)
        builderProgressDialog.setView(R.layout.dialog_loader)
        progressDialog = builderProgressDialog.create()

        // Casting the host to GeneralActivity here throws for any other activity; the visibility
        // is read before the bar is changed below.
        val activityBinding = (bottomNavigation as GeneralActivity).binding
        bottomBarWasVisible = activityBinding.middleView.visibility == View.VISIBLE
        if (showsBottomBar) {
            bottomNavigation.showBottomBar()
        } else {
            bottomNavigation.hideBottomBar()
        }

        if (isFullScreen) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return _binding!!.root
    }

    /**
     * Undoes onCreate: unregisters from the bus and drops this fragment from the activity's items.
     */
    final override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
        (activityLazy.value as GeneralActivity).items.remove(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activityLazy.value as GeneralActivity).items.remove(this)
        // The loader belongs to this view instance; the next onCreateView builds a new one.
        progressDialog.dismiss()
        _binding = null
    }

    final override fun onProgress(progress: Int) {

    }

    override fun onEnabledChanged(hasBar: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
    }

    /**
     * Restores the bar to the state recorded in onCreateView, not to what showsBottomBar asked
     * for.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (bottomBarWasVisible) {
            bottomNavigation.showBottomBar()
        } else {
            bottomNavigation.hideBottomBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows the loader while the view model is busy
        viewLifecycleOwner.lifecycleScope.launch {
            // One collector per view, ending with viewLifecycleOwner's scope; progressDialog
            // already exists because onCreateView built it.
            viewModel.isLoading.collect { isLoading ->
                if (isLoading) progressDialog.show() else progressDialog.dismiss()
            }
        }
    }
}
