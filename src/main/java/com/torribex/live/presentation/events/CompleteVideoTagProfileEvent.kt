/*
 * Holds one content description rather than an array, so the generated data-class equality applies
 * directly.
 */
package com.torribex.live.presentation.events

import com.torribex.live.presentation.viewmodels.common.ContentDescription

data class CompleteVideoTagProfileEvent(val contentDescription: ContentDescription)
