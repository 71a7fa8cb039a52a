package com.torribex.live.presentation.fragments.search

import app.adapters.DiffItem

/**
 * An item of the search screen's list: a profile, tag or ranked profile row (app.ui.search.items).
 */
typealias SearchContentUI = DiffItem
