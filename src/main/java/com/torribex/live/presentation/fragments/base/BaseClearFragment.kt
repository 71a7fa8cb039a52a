package com.torribex.live.presentation.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.stories2.BaseViewModel
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.activities.IBottomNavigation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Base of the content editors' plain screens (the video post editor, the story cover and link
 * screens): inflates the binding, registers with the bus, and hides the bottom bar while its view
 * lives when hidesBottomBar says so.
 */
abstract class BaseClearFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
) : DialogFragment() {

    lateinit var bus: EventBus

    private var _binding: TViewBinding? = null

    /** The view binding between onCreateView and onDestroyView. */
    val binding: TViewBinding
        get() = _binding!!

    abstract val viewModel: TViewModel

    abstract fun isFullScreen(): Boolean

    abstract fun hidesBottomBar(): Boolean

    /** The bar's state before this screen hid it, put back when its view goes. */
    private var bottomBarWasVisible = false

    final override fun getTheme(): Int =
        if (isFullScreen()) R.style.FullScreenDialogStyle else R.style.CustomDialogStyle

    /** Collects flow in the view's lifecycle scope, one item after the other. */
    protected fun <T> collectSuspend(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }

    /** Collects flow in its own coroutine of the view's lifecycle scope (for suspending actions). */
    protected fun <T> launchCollect(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { flow.collect { action(it) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        if (hidesBottomBar()) {
            val activity = requireActivity() as IBottomNavigation
            bottomBarWasVisible = (activity as GeneralActivity).binding.middleView.visibility == View.VISIBLE
            activity.hideBottomBar()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (hidesBottomBar() && bottomBarWasVisible) (requireActivity() as IBottomNavigation).showBottomBar()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        bus.unregister(this)
    }
}
