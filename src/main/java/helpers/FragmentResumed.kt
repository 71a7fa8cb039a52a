package helpers

import android.util.Log
import androidx.fragment.app.Fragment

/** Called by the base fragments and dialogs from onResume: notes which screen is in front. */
fun onFragmentResumed(fragment: Fragment) {
    Log.d("Screen", fragment.javaClass.simpleName)
}
