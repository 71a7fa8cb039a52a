/*
 * Pairs a profile item with x and y coordinates as floats.
 */
package com.torribex.live.presentation.events

import com.torribex.live.domain.models.ProfileItem

data class TagProfileEvent(val profileItem: ProfileItem, val x: Float, val y: Float)
