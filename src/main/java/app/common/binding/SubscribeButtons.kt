package app.common.binding

import android.view.View
import com.google.android.material.button.MaterialButton
import com.torribex.live.domain.models.SubscribeState

/** A reused row's follow button: shown again and without the previous row's action. */
fun resetSubscribeButton(button: MaterialButton) {
    button.visibility = View.VISIBLE
    button.setOnClickListener(null)
}

/** The follow button's look for [state] (MaterialButton.updateSubscribeButton), as the rows call it. */
fun updateSubscribeButton(button: MaterialButton, state: SubscribeState) = button.updateSubscribeButton(state)
