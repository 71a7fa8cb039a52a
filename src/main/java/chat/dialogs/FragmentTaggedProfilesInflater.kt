/*
 * Inflates the tagged profiles card and returns its binding, taking the inflater, parent and
 * attach flag as a function object.
 */
package chat.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardRecyclerBinding
import com.google.android.material.card.MaterialCardView
import com.torribex.live.R

/**
 * The tagged people sheet's view (TaggedProfilesBottomSheetDialogFragment): a card holding the
 * list of the tagged profiles.
 */
object FragmentTaggedProfilesInflater : (LayoutInflater, ViewGroup?, Boolean) -> CardRecyclerBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardRecyclerBinding {
        val root = inflater.inflate(R.layout.fragment_tagged_profiles, parent, false)
        // The root is inflated unattached and added by hand only on request, and then parent must
        // be non-null or !! throws.
        if (attachToParent) parent!!.addView(root)
        return CardRecyclerBinding(root as MaterialCardView, root.findViewById<RecyclerView>(R.id.taggedProfilesList))
    }
}
