package com.torribex.live.presentation.fragments.content.story.photo

import app.ui.binding.ChatListBinding

// The story cover chooser's names for its layout's views.

/** The albums of the device's photos. */
internal val ChatListBinding.albumSpinner get() = spinner
