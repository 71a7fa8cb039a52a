package com.torribex.live.presentation.activities

/** The host's bottom bar, which each screen shows or hides. */
interface IBottomNavigation {
    fun showBottomBar()

    fun hideBottomBar()
}
