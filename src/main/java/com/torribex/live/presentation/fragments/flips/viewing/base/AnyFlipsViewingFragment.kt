package com.torribex.live.presentation.fragments.flips.viewing.base

/** A flips viewer of any view model, as the flip's options sheet's actions take it. */
typealias AnyFlipsViewingFragment = BaseFlipsViewingFragment<*>
