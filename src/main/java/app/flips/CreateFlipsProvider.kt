package app.flips

import app.concurrency.ViewUtils
import app.network.exchange.MediaPlayer2
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment

// Code 0 builds a player bound to the fragment; any other code supplies the fragment itself
internal class CreateFlipsProvider(private val fragment: CreateFlipsFragment, private val code: Int) : () -> Any {
    override fun invoke(): Any {
        return when(code) {
            0 -> {
                // requireContext throws if the fragment is not attached, so call this only while
                // it is.
                val mediaPlayer2: MediaPlayer2 = ViewUtils.createPlayer(fragment.requireContext())
                // Every player built here reports to the fragment's observer.
                mediaPlayer2.addListener(fragment.viewStateObserver)
                mediaPlayer2
            }
            else -> {
                fragment
            }
        }
    }
}
