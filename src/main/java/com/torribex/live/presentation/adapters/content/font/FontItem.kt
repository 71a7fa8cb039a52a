package com.torribex.live.presentation.adapters.content.font

/** A font of the story editors' text tool. */
typealias FontItem = app.fonts.FontItem
