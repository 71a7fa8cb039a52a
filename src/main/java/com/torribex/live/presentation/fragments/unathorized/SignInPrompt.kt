package com.torribex.live.presentation.fragments.unathorized

import android.app.AlertDialog
import android.content.Context
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import app.navigation.ToLoginAction
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity

/** The name under which the guest story screens build this prompt. */
typealias AlertUnauthorizedDialog = SignInPrompt

/**
 * The prompt that a signed-out user gets for an action that needs a session (a like, a comment, a
 * bottom-bar tab): it asks them to log in or to create an account. The guest screens hand in what
 * each choice does, most often a navigation to the login or the registration screen.
 */
object SignInPrompt {

    /** Built, not shown: the screens keep one dialog and show it on each gated action. */
    fun create(context: Context, onLogin: () -> Any?, onRegister: () -> Any?): AlertDialog =
        AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle(R.string.sign_in_prompt_title)
            .setMessage(R.string.sign_in_prompt_message)
            .setPositiveButton(R.string.sign_in_prompt_login) { _, _ -> onLogin() }
            .setNegativeButton(R.string.sign_in_prompt_register) { _, _ -> onRegister() }
            .create()

    /** The guest story screens' prompt: log in or create an account from the activity's navigation, as its bottom bar does. */
    fun create(activity: GeneralActivity): AlertDialog = create(activity,
        { activity.findNavController(R.id.navHostFragment).navigate(ToLoginAction()) },
        { activity.findNavController(R.id.navHostFragment).navigate(ActionOnlyNavDirections(R.id.toRegistration)) })
}
