/*
 * Exposes the aliased binding's inflate as a plain function value, passing the inflater, parent
 * and attach flag straight through.
 */
package app.comment.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ContentOverlayBinding as ItemPublicationFlipsOtherBinding

val inflaterFunction: (LayoutInflater, ViewGroup?, Boolean) -> ItemPublicationFlipsOtherBinding =
    inflate@{ inflater, group, boolean ->
        return@inflate ItemPublicationFlipsOtherBinding.inflate(
            inflater, group, boolean,)
    }
