/*
 * Wraps a BaseFragment's content for swiping and sends back presses to navigateUp. onCreateView
 * places the binding root inside a transparent FrameLayout. onViewCreated then moves that root
 * into a view built by Hb.c_2 and puts that view in the root's old place. onDestroyView drops the
 * frame and the panel, so the next view gets a fresh wrapper.
 */
package com.torribex.live.presentation.fragments.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import swipe.SwipeNavigationListener
import app.stories2.BaseViewModel

abstract class BaseSwipeableFragment<TViewModel : BaseViewModel, TViewBinding : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> TViewBinding
) : BaseFragment<TViewModel, TViewBinding>(inflate) {

    private var frameLayout: FrameLayout? = null
    private var contentView: View? = null
    /**
     * Null until onViewCreated wraps the content; the null check there keeps the wrapping to once
     * per view.
     */
    private var swipePanel: Gb.b_2? = null

    private fun createSwipePanelConfig() = Gb.a_2().apply {
        a = 1f
        b = Color.BLACK
        c = .8f
        d = 5f
        e = .25f
        g = 0.18f
        i = Gb.c_2.TOP
        j = this@BaseSwipeableFragment
        g = .5f
        f = true
        h = emptyList()
    }

    /**
     * Final, and the fragment's view is the frame rather than the binding root.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = super.onCreateView(inflater, container, savedInstanceState)

        frameLayout = FrameLayout(requireContext()).apply {
            setBackgroundColor(0x00000000)
            removeAllViews()
            addView(contentView)
        }

        return frameLayout!!
    }

    /**
     * Clears the frame before super dismisses the loader and nulls the binding.
     */
    final override fun onDestroyView() {
        frameLayout?.removeAllViews()
        frameLayout = null
        swipePanel = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentView?.let { rootView ->
            if (swipePanel == null) {
                (rootView.parent as? ViewGroup)?.let { parent ->
                    val layoutParams = rootView.layoutParams
                    parent.removeView(rootView)

                    val handler = Hb.c_2(requireContext(), rootView, createSwipePanelConfig()).apply {
                        addView(rootView)
                    }

                    // Index 0 and the saved layout params put the wrapper exactly where the
                    // content was.
                    parent.addView(handler, 0, layoutParams)

                    // The listener gets its own config object from a second createSwipePanelConfig
                    // call.
                    handler.setOnPanelSlideListener(SwipeNavigationListener(findNavController(), createSwipePanelConfig()))
                    swipePanel = handler.getDefaultInterface()
                }
            }
        }

        // Bound to viewLifecycleOwner, so each view's callback is removed with that view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateUp()
            }
        })
    }
}
