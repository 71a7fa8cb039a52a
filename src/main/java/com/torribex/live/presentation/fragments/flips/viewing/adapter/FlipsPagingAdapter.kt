package com.torribex.live.presentation.fragments.flips.viewing.adapter

import app.common.adapter.SoundMode
import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter

/** The flips viewer's pages: one page per flip, made by the first delegate that takes it. */
class FlipsPagingAdapter(delegates: Array<AdapterDelegate>) : MultiHolderAdapter(*delegates) {
    /** The sound of every page, switched by a tap on the playing one. */
    var soundMode = SoundMode.ON
}
