package com.torribex.live.presentation.fragments.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.Flow
import com.torribex.live.R
import app.general.ui.ProgressListener
import app.data.dao.SessionRepository
import app.common.binding.getCurrentHolder
import app.stories2.BaseViewModel

abstract class BaseStoryDialogFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding,
    isCollapsedByDefault: Boolean
) : BaseBottomDialogFragment<TViewModel, TViewBinding>(inflate, isCollapsedByDefault) {

    lateinit var eventsHandler: SessionRepository
    protected abstract val viewPager: ViewPager2

    /** The screen's outer stories pager: one page a user or a story day. */
    open fun storiesPager(): ViewPager2 = viewPager

    /** Hands each value of the flow to action while the view exists (the story screens' data). */
    protected fun <T> collectData(flow: Flow<T>, action: (T) -> Unit) = collectAction(flow, action)

    /** Hands the screens' one-off events (a complaint's answer, a sent reply) to action while the view exists. */
    protected fun <T> collectUnit(flow: Flow<T>, action: (T) -> Unit) = collectAction(flow, action)

    protected fun <T> collectUnit(flow: Flow<T>, action: () -> Unit) = collectAction(flow, action)

    /**
     * Null until onViewCreated records the window's original mode.
     */
    private var softInputMode: Int? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Puts back the keyboard behaviour the window had before this dialog changed it. If the
        // mode was never captured, nothing is restored.
        softInputMode?.let { softInputMode -> dialog?.window?.setSoftInputMode(softInputMode) }
    }

    final override fun getTheme(): Int = R.style.StoryDialogStyle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            softInputMode = attributes.softInputMode
            // Stops the keyboard from resizing or panning the story pager.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onProgress(progress: Int) {
        // Progress goes only to the holder of the current page, and only if it implements
        // ProgressListener; otherwise it is dropped.
        getCurrentHolder<Any>(viewPager).let { (it as? ProgressListener)?.onProgress(progress) }
    }
}
