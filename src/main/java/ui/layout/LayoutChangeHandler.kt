/*
 * Reacts to layout passes in one of two modes, chosen by which constructor was used. Mode 0 tells
 * a ChatItemActionDelegate about every layout change of an anchor view while that anchor is
 * visible. Mode 1 acts on the first layout of the login list only. It unregisters itself, stores a
 * fifth of the view width in the fragment, pads the list so that width is centred, and hands the
 * saved elements to the accounts adapter.
 */
package ui.layout

import android.view.View
import com.torribex.live.presentation.fragments.auth.LoginFragment
import app.ui.binding.FragmentLoginBinding

class LayoutChangeHandler : View.OnLayoutChangeListener {

    private val target: Any
    private val items: Any

    // Mode 0 forwards layout changes of a visible anchor view; mode 1 centres the login items list once.
    private val mode: Int

    /**
     * The two constructors differ only in parameter types, and those types select the mode.
     */
    constructor(target: LoginFragment, elements: List<*>) {
        mode = 1
        this.target = target
        this.items = elements
    }

    constructor(elements: ChatItemActionDelegate, target: View) {
        mode = 0
        this.items = elements
        this.target = target
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> {
                val anchor = target as View
                // Layout changes of an anchor that is invisible or gone are ignored.
                if (anchor.visibility == View.VISIBLE) {
                    val delegate = items as ChatItemActionDelegate
                    delegate.onAnchorLayoutChanged(anchor)
                }
            }
            else -> {
                // Removing itself first makes this branch one-shot, so the padding and item list
                // are applied once even though setPadding triggers another layout.
                v.removeOnLayoutChangeListener(this)
                val width = v.width
                val margin = width / 5

                val fragment = target as LoginFragment
                fragment.retryCount = margin
                // For example, width 1000 gives a margin of 200 and padding of 500 − 100 = 400 on
                // each side, leaving a 200-pixel centre band.
                val horizontalPadding = width / 2 - fragment.retryCount / 2
                // Throws NullPointerException if the fragment's binding is null when the layout
                // pass arrives.
                val binding = fragment.binding!! as FragmentLoginBinding
                binding.itemsList.setPadding(
                    horizontalPadding,
                    binding.itemsList.paddingTop,
                    horizontalPadding,
                    binding.itemsList.paddingBottom
                )
                fragment.accountsAdapter.value.setItems(items as List<*>)
            }
        }
    }
}
