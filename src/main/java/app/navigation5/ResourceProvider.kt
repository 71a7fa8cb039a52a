package app.navigation5

import androidx.lifecycle.d0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.k_2

import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment

// Resolves the factory from the owner when it provides one, else from the fragment.
class ResourceProvider(
    private val fragment: ReelsStoriesFragment,
    private val owner: Lazy<*>,
    private val caseIndex: Int,
) : () -> d0_2 {
    /**
     * The owner's value must be an h0_2 or the hard cast throws ClassCastException. The fragment's
     * j() is used unless the value is also a k_2 whose j() is non-null.
     */
    override fun invoke(): d0_2 {
        when (caseIndex) {
            0 -> {
                val factoryPromise =
                    ((owner.value as h0_2) as? k_2)?.j() ?: fragment.j()
                return factoryPromise
            }

            else -> {
                val factoryPromise =
                    ((owner.value as h0_2) as? k_2)?.j() ?: fragment.j()
                return factoryPromise
            }
        }
    }
}
