/*
 * Describes one alert button: its label, its style, a hook run on its view once created, and the
 * action run when it is clicked.
 */
package com.torribex.live.presentation.dialogs.common_alert.context

import android.view.View

data class ButtonContext(
    val text: String,
    val style: Int,
    val onViewCreated: (View) -> Unit = {},
    val clickListener: () -> Unit
)
