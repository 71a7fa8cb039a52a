package com.torribex.live.presentation.viewmodels.search

/**
 * The content filter of the search screen: one value per tab, TOPS for the featured list and None
 * before any choice.
 */
enum class PrivacyPolicyEventMapping {
    None,
    TOPS,
    FLIPS,
    USERS,
    TAGS,
    POSTS
}
