package app.belsarix

import androidx.lifecycle.h0_2
import androidx.lifecycle.k_2
import kc.c_2

class ViewModelLambda(
    val kind: Int,
    val source: Any,
) : zc.a_2<Any> {
    override fun invoke(): Any {
        // Even kinds up to 28 read a default from the owner, and odd kinds up to 27 call t() on
        // it. Any other kind, including negatives, returns the text message below instead of
        // throwing.
        return when (kind) {
            0 -> {
                // source must be a c_2, or this cast throws ClassCastException.
                val owner = (source as c_2<h0_2>).value
                // Falls back to o0.a_2.b whenever the owner does not implement k_2.
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            // Odd kinds need no k_2 check and call t() on any owner.
            1 -> (source as c_2<h0_2>).value.t()
            2 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            3 -> (source as c_2<h0_2>).value.t()
            4 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            5 -> (source as c_2<h0_2>).value.t()
            6 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            7 -> (source as c_2<h0_2>).value.t()
            8 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            9 -> (source as c_2<h0_2>).value.t()
            10 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            11 -> (source as c_2<h0_2>).value.t()
            12 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            13 -> (source as c_2<h0_2>).value.t()
            14 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            15 -> (source as c_2<h0_2>).value.t()
            16 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            17 -> (source as c_2<h0_2>).value.t()
            18 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            19 -> (source as c_2<h0_2>).value.t()
            20 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            21 -> (source as c_2<h0_2>).value.t()
            22 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            23 -> (source as c_2<h0_2>).value.t()
            24 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            25 -> (source as c_2<h0_2>).value.t()
            26 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            27 -> (source as c_2<h0_2>).value.t()
            28 -> {
                val owner = (source as c_2<h0_2>).value
                if (owner is k_2) owner.k() else o0.a_2.b
            }
            else -> "GlideZoomImageView. Can't use Subsampling, unsupported model: '$source'"
        }
    }
}
