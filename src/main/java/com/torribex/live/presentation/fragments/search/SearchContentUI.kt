package com.torribex.live.presentation.fragments.search

import com.torribex.live.domain.models.SearchItem

/**
 * An item of the search screen's list: a profile or a tag.
 */
typealias SearchContentUI = SearchItem
