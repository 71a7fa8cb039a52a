package com.torribex.live.presentation.fragments.profile.current

import app.holders.PhotoContentItem
import app.ui.binding.ChatListBinding

// The story cover dialog's names for its layout's views (ChatListBinding) and a tile's selection.

/** The done button. */
internal val ChatListBinding.c get() = actionButton

/** The back button. */
internal val ChatListBinding.b get() = backButton

/** The grid of the device's photos. */
internal val ChatListBinding.d get() = recycler

/** Whether the tile is the picked one. */
internal var PhotoContentItem.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }
