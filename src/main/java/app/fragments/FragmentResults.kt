package app.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands a screen's result to the screen that listens for [key] (its fragment manager's result). */
object FragmentResults {
    fun send(fragment: Fragment, key: String, result: Bundle) = fragment.setFragmentResult(key, result)
}
