package com.torribex.live.presentation.fragments.posts

/** Any signed-in posts list, whatever its view model: the post menu's actions take this. */
typealias AnyAuthorizedPostsFragment = BaseAuthrizedPostsFragment<*>
