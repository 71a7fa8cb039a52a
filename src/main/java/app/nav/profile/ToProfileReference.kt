/*
 * Wraps PeopleLikeViewModel.toProfile as a function reference bound to one view model, and takes
 * equality and hash code from that reference rather than from object identity.
 */
package app.nav.profile

import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class ToProfileReference(val viewModel: PeopleLikeViewModel) : FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        // A new reference object is built on every call, so equals and hashCode depend on the
        // reference's own equality, not on reusing one instance.
        return FunctionReferenceImpl(
            1, viewModel, PeopleLikeViewModel::class.java,
            "toProfile", "toProfile(Ljava/lang/String;)V", 0
        )
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ToProfileReference && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
