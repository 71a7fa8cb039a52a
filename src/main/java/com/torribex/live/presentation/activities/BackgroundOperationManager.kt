package com.torribex.live.presentation.activities

import androidx.fragment.app.FragmentManager
import com.torribex.live.R

/** Gives the fragment manager of the navigation host, whose fragments are the open screens. */
class BackgroundOperationManager(private val activity: GeneralActivity) : () -> FragmentManager {
    override fun invoke(): FragmentManager =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
}
