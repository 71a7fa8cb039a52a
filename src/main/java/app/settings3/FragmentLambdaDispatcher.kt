/*
 * Resolves a value by index. Some branches cast the subject to a fragment or dialog type and
 * return it. The rest invoke the subject, which may be another dispatcher or one of several lambda
 * and provider types, and cast its result to ViewModelStoreOwner. Nested dispatchers resolve one
 * level per invoke, so a chain unwinds by recursion until a cast branch or lambda yields the
 * object. A mismatch between an index and the subject's runtime type shows up as
 * ClassCastException only when invoke runs.
 */
package app.settings3

import actions.ActionsLazyProvider
import actions.SubscriptionRequestsSourceProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryFragment
import com.torribex.live.presentation.fragments.settings.ChangeEmailVerifyCodeFragment
import com.torribex.live.presentation.fragments.settings.DeleteCounterFragment
import com.torribex.live.presentation.fragments.settings.AlbevikFragment
import com.torribex.live.presentation.fragments.settings.InformationFragment
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment
import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment
import com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeDialog
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsDialog
import login.LoginDependencyProvider
import app.auth.nav.RecoveryPasswordFragmentLambda
import app.auth.nav.RecoveryVerifyCodeArgumentsLambda

/**
 * index picks the branch and must match the runtime type of subject; nothing checks the pair at
 * construction.
 */
class FragmentLambdaDispatcher(
    val index: Int,
    val subject: Any
) : () -> Any {
    override fun invoke(): Any {
        // Indexes 1, 4, 6, 8, 10, 13, 20, 23 and 27 return the subject itself after the cast. The
        // other listed indexes invoke the subject and cast the result to ViewModelStoreOwner. Any index outside 0
        // to 28 requires subject to be an Array.
        return when (this.index) {
            // The inner dispatcher runs its own branch with its own index. For example, an outer
            // index 5 wrapping an inner dispatcher with index 4 returns that inner subject's
            // DeleteCounterFragment. The inner result must itself be a ViewModelStoreOwner or this
            // outer cast throws.
            5 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            3 -> (this.subject as DeleteAccountFragmentAction).invoke() as ViewModelStoreOwner
            // Cast branches only check the type and hand the subject back unchanged; no
            // ViewModelStoreOwner cast is applied to them.
            4 -> this.subject as DeleteCounterFragment
            8 -> this.subject as InformationFragment
            12 -> (this.subject as PasswordChangeFragmentAction).invoke() as ViewModelStoreOwner
            24 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            9 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            13 -> this.subject as PersonalInfoFragment
            // Provider branches trust whatever the provider returns; a result that is not a
            // ViewModelStoreOwner throws ClassCastException here.
            18 -> (this.subject as ActionsLazyProvider).invoke() as ViewModelStoreOwner
            25 -> (this.subject as RecoveryPasswordFragmentLambda).invoke() as ViewModelStoreOwner
            14 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            26 -> (this.subject as RecoveryVerifyCodeArgumentsLambda).invoke() as ViewModelStoreOwner
            2 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            23 -> this.subject as RecoveryFragment
            21 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            11 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            // BlacklistFragmentLambda returns its fragment when its own index is not 0. In that
            // case the fragment itself must be an ViewModelStoreOwner for this cast to pass.
            0 -> (this.subject as BlacklistFragmentLambda).invoke() as ViewModelStoreOwner
            16 -> (this.subject as SettingsActionLambda).invoke() as ViewModelStoreOwner
            // VerifyAccountFragmentLambda returns its fragment for a non-zero index and a
            // SnapshotList for index 0; whichever comes back is what this cast checks.
            17 -> (this.subject as VerifyAccountFragmentLambda).invoke() as ViewModelStoreOwner
            28 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            7 -> (this.subject as FragmentLambdaDispatcher).invoke() as ViewModelStoreOwner
            27 -> this.subject as SharePostAppsDialog
            15 -> (this.subject as FragmentArgumentsProvider).invoke() as ViewModelStoreOwner
            6 -> this.subject as AlbevikFragment
            22 -> (this.subject as LoginDependencyProvider).invoke() as ViewModelStoreOwner
            10 -> this.subject as NotificationSettingsFragment
            1 -> this.subject as ChangeEmailVerifyCodeFragment
            20 -> this.subject as ChangeColorModeDialog
            19 -> (this.subject as SubscriptionRequestsSourceProvider).invoke() as ViewModelStoreOwner
            else -> kotlin.jvm.internal.m_2.i(this.subject as Array<*>)
        }
    }
}
