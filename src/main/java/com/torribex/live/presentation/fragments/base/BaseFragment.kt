/*
 * Base for screens that inflate a view binding, register with an event bus and the host activity's
 * items list, and show a blocking loader while the view model's isLoading flow is true.
 * onCreateView inflates the binding, builds the loader and sets the activity's bottom bar from
 * isBottomBarVisible; onEnabledChanged later pads the root to clear that bar. Helpers cover error
 * dialogs, toasts, a Balloon popup, guarded navigation, saved-state flags passed between back
 * stack entries, and flow collection in viewLifecycleOwner.lifecycleScope, which works only while
 * a view exists. The host must be a GeneralActivity and a ProgressListenerHost, and bus must be
 * set before onCreate.
 */
package com.torribex.live.presentation.fragments.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.torribex.live.R
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.activities.IBottomNavigation
import app.general.ui.ProgressListener
import com.torribex.live.presentation.activities.ProgressListenerHost
import helpers.onFragmentResumed
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import app.stories2.BaseViewModel

@SuppressLint("RestrictedApi")
abstract class BaseFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
) : Fragment(), ProgressListener {

    /**
     * Must be assigned before onCreate registers this fragment with it, or that call throws.
     */
    lateinit var bus: EventBus
    var _binding: TViewBinding? = null

    /**
     * The view binding between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    val binding: TViewBinding
        get() = _binding!!
    /**
     * Resolved on first use in onCreate; a host of another type fails with ClassCastException.
     */
    private val activityLazy = lazy { requireActivity() as ProgressListenerHost }
    private lateinit var progressDialog: AlertDialog

    abstract val viewModel: TViewModel

    /**
     * Three states, read in onCreateView: true shows the bar, false (the default) hides it, and
     * null hides middleView and leftView directly and tints the navigation bar. Only true lets
     * onEnabledChanged add bottom padding.
     */
    open val isBottomBarVisible: Boolean?
        get() = false

    private val bottomNavigation: IBottomNavigation
        get() = (activity as IBottomNavigation)

    /** Checks the bottom bar's item [itemId], when the bar has an item under that id. */
    protected fun setupBottomMenu(itemId: Int) {
        (activity as? GeneralActivity)?.binding?.bottomNavigationView?.menu?.findItem(itemId)?.isChecked = true
    }

    fun getStringById(resId: Int): String = getString(resId)

    /**
     * Resolves against requireContext, so it throws when the fragment isn't attached.
     */
    protected fun getColor2(@ColorRes resId: Int): Int = ContextCompat.getColor(requireContext(), resId)

    /**
     * Only a ServerApiException reaches the user; any other throwable is ignored. A null message
     * falls back to the generic error string.
     */
    protected fun showError(error: Throwable) {
        if (error is ServerApiException) showErrorDialog(error.message ?: getStringById(R.string.error_something_went_wrong))
    }

    /**
     * A message with a single OK button whose only action is closing the dialog.
     */
    protected fun showErrorDialog(message: String) {
        val dialog = MaterialAlertDialogBuilder(requireContext())
        dialog.setPositiveButton(android.R.string.ok, null)
        dialog.setMessage(message)
        dialog.show()
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    // Shows the text in a popup anchored to the root view
    protected fun showSnackbar(text: String) {
        val context = _binding!!.root.context
        val builder = Balloon.Builder(context)
        builder.setText(text)
        // Dividing the pixel size by density gives it back in dp: a dimension of 24px at density 3
        // becomes 8. That one value sets the padding and margins, and the same quotient sets the
        // corner radius below.
        val dimensionPixelSize = (context.resources.getDimension(R.dimen.grid_2) /
                context.resources.displayMetrics.density).roundToInt()
        builder.setPaddingLeft(dimensionPixelSize)
        builder.setPaddingTop(dimensionPixelSize)
        builder.setPaddingRight(dimensionPixelSize)
        builder.setPaddingBottom(dimensionPixelSize)
        builder.setMarginTop(dimensionPixelSize)
        builder.setMarginLeft(dimensionPixelSize)
        builder.setMarginRight(dimensionPixelSize)
        builder.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
        // Pixel size over scaledDensity gives the text size in sp.
        builder.setTextSize(context.resources.getDimension(R.dimen.text_small_3) /
                context.resources.displayMetrics.scaledDensity)
        builder.setCornerRadius(context.resources.getDimension(R.dimen.grid_2) /
                context.resources.displayMetrics.density)
        builder.setBackgroundColorResource(R.color.color_on_primary)
        builder.setAlpha(1f)
        builder.setIsVisibleArrow(false)
        // The popup closes itself after one second.
        builder.setAutoDismissDuration(1000L)
        builder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
        // Tying the popup to the view tree's lifecycle owner lets it close when that owner is
        // destroyed.
        builder.setLifecycleOwner(_binding!!.root.findViewTreeLifecycleOwner())
        val popup = builder.build()
        popup.showAtCenter(_binding!!.root, 0, 0)
    }

    /**
     * Returns the Job so a caller can stop this collection before the view ends.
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
     * Infix form with a plain, non-suspending onCollect, as in events collectSuspend { }.
     */
    protected infix fun <T> Flow<T>.collectSuspend(onCollect: (T) -> Unit) {
        onEach { onCollect(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Paged lists: a newer PagingData cancels the submission of the older one. */
    protected fun <T> collectPagingData(flow: Flow<T>, onCollect: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collectLatest(onCollect) }
    }

    protected fun <T> Flow<T>.collectEvents(onCollect: (T) -> Unit) {
        onEach { onCollect(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bus.register(this)
        (activityLazy.value as GeneralActivity).items.add(this)
    }

    /**
     * Open here; BaseSwipeableFragment overrides it as final and wraps the root this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)

        // Rebuilt with each view and dismissed in onDestroyView.
        val builderProgressDialog = AlertDialog.Builder(requireContext(), R.style.CustomLoaderDialogTheme)
        builderProgressDialog.setCancelable(false)
        builderProgressDialog.setView(R.layout.dialog_loader)
        progressDialog = builderProgressDialog.create()

        // Copied once, so all three branches test the same value of the open property.
        val isBottomBarVisible = isBottomBarVisible
        if (isBottomBarVisible == true) {
            bottomNavigation.showBottomBar()
        } else if (isBottomBarVisible == false) {
            bottomNavigation.hideBottomBar()
        } else {
            // The null branch changes the activity's views directly rather than through
            // IBottomNavigation, so it needs a GeneralActivity host.
            val activity = bottomNavigation as GeneralActivity
            val activityBinding = activity.binding
            activityBinding.middleView.visibility = View.GONE
            activityBinding.leftView.visibility = View.GONE
            activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.color_primary_30)
        }
        return _binding!!.root
    }

    /**
     * Undoes onCreate: unregisters from the bus and drops this fragment from the activity's items.
     */
    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
        (activityLazy.value as GeneralActivity).items.remove(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activityLazy.value as GeneralActivity).items.remove(this)
        progressDialog.dismiss()
        _binding = null
    }

    final override fun onProgress(progress: Int) {

    }

    // Keeps the content clear of the bottom navigation and the overlapping button
    final override fun onEnabledChanged(enabled: Boolean) {
        // Only screens that show the bar reserve room for it; for false or null this does nothing.
        if (isBottomBarVisible == true) {
            if (enabled) {
                _binding?.root?.let { view ->
                    val activity = bottomNavigation as GeneralActivity
                    val height = activity.binding.bottomNavigationView.height
                    // For example, a bar 168px tall and a leftView 190px tall give 168 + 100 =
                    // 268px of bottom padding.
                    val bottomPadding = height + (activity.binding.leftView.height / 1.9).toInt()
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
                }
            } else {
                // Disabling sets the bottom padding back to 0 and keeps the other three sides.
                _binding?.root?.let { view ->
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shows the loader while the view model is busy
        viewLifecycleOwner.lifecycleScope.launch {
            // One collector per view, ending with viewLifecycleOwner's scope; progressDialog was
            // built in onCreateView.
            viewModel.isLoading.collect { isLoading ->
                if (isLoading) progressDialog.show() else progressDialog.dismiss()
            }
        }
    }

    protected fun navigateTo(direction: NavDirections) {
        val navController = findNavController()
        // Navigates only if the current destination owns the action, so a second tap after
        // navigation is ignored instead of throwing.
        navController.currentDestination?.getAction(direction.actionId)?.let {
            navController.navigate(direction)
        }
    }

    /**
     * Same guard as navigateTo. With extras, the action id and its arguments are passed with null
     * NavOptions so the FragmentNavigator extras, such as shared elements, reach the navigator.
     */
    fun navigateWithCallback(direction: NavDirections, extras: FragmentNavigator.Extras?) {
        val navController = findNavController()
        navController.currentDestination?.getAction(direction.actionId)?.let {
            if (extras != null) {
                navController.navigate(direction.actionId, direction.arguments, null, extras)
            } else {
                navController.navigate(direction)
            }
        }
    }

    /**
     * Open so subclasses can change Up behavior; BaseSwipeableFragment's back callback calls it.
     */
    open fun navigateUp() {
        findNavController().navigateUp()
    }

    companion object {
        /**
         * Writes true under key into the previous back stack entry's SavedStateHandle, so the
         * screen below sees it after this one is popped.
         */
        fun Fragment.setSavedStateValue(@Suppress("SameParameterValue") key: String) {
            val previousStackEntry = findNavController().previousBackStackEntry
            previousStackEntry?.savedStateHandle?.set(key, true)
        }

        /**
         * Reads key from the current entry's SavedStateHandle. It returns null when nothing was
         * set or there is no current entry, and it pairs with setSavedStateValue called on the
         * screen above.
         */
        fun <TViewModel : BaseViewModel, TViewBinding : ViewBinding> getSavedStateValue(baseFragment: BaseFragment<TViewModel, TViewBinding>, @Suppress("SameParameterValue") key: String): Boolean? {
            val currentStackEntry = baseFragment.findNavController().currentBackStackEntry
            return currentStackEntry?.savedStateHandle?.get<Boolean>(key)
        }
    }
}
