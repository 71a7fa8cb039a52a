package com.torribex.live.presentation.viewmodels.settings

import androidx.lifecycle.SavedStateHandle

/** The code screen's argument: the new address the code went to. */
class ChangeEmailVerifyCodeFragmentArgs(val email: String) {
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChangeEmailVerifyCodeFragmentArgs =
            ChangeEmailVerifyCodeFragmentArgs(savedStateHandle.get<String>("email").orEmpty())
    }
}
