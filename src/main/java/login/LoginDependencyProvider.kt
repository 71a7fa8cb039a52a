/*
 * Supplies login-screen dependencies on demand, chosen by kind. Kind 0 returns the fragment's
 * retry count, and kind 1 builds an ItemArrayHolder with one ViewHolderFactory. Any other kind
 * returns the fragment itself.
 */
package login

import ui.adapters.AdapterDelegate
import app.arrays.ItemArrayHolder
import app.common.adapter.ViewHolderFactory
import com.torribex.live.presentation.fragments.auth.LoginFragment

class LoginDependencyProvider(
    private val fragment: LoginFragment,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {

        val fragment : LoginFragment = fragment

        return  when (kind) {

            0 -> {
                fragment.retryCount
            }

            1 -> {

                // The factory gets its own provider with kind 0, so it reads retryCount from the
                // fragment whenever it invokes the provider instead of receiving a fixed value.
                val delegates = arrayOf<AdapterDelegate>(

                    ViewHolderFactory(
                        viewClickListener = fragment.clickListener,
                        currentUserUuid = fragment.viewModel.currentUserUuid,
                        actionProvider = LoginDependencyProvider(
                            fragment = fragment,
                            kind = 0
                        )
                    )
                )

                ItemArrayHolder(
                    delegates
                )
            }
            else -> {
                fragment
            }
        }
    }
}
