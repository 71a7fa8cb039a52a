package app.nav.profile

import androidx.lifecycle.h0_2
import androidx.lifecycle.k_2

import kotlin.jvm.internal.Lambda

/**
 * Even cases supply the owner's default creation extras, odd cases the owner's store.
 */
class ViewModelOwnerProvider(
    val owner: Lazy<*>, val caseId: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * owner.value must be h0_2, or every case throws. Only ids 0 to 28 reach the extras branch.
     * Any other id, even or not, returns the store.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            // Falls back to o0.a_2.b when the owner is not k_2 or k() returns null.
            0 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            1 -> (owner.value as h0_2).t()
            2 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            3 -> (owner.value as h0_2).t()
            4 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            5 -> (owner.value as h0_2).t()
            6 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            7 -> (owner.value as h0_2).t()
            8 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            9 -> (owner.value as h0_2).t()
            10 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            11 -> (owner.value as h0_2).t()
            12 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            13 -> (owner.value as h0_2).t()
            14 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            15 -> (owner.value as h0_2).t()
            16 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            17 -> (owner.value as h0_2).t()
            18 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            19 -> (owner.value as h0_2).t()
            20 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            21 -> (owner.value as h0_2).t()
            22 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            23 -> (owner.value as h0_2).t()
            24 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            25 -> (owner.value as h0_2).t()
            26 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            27 -> (owner.value as h0_2).t()
            28 -> (owner.value as h0_2 as? k_2)?.k() ?: o0.a_2.b
            else -> (owner.value as h0_2).t()
        }
    }
}
