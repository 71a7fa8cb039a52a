/*
 * Stores the clicked list position in the verification view model and then recomputes whether all
 * fields are filled.
 */
package app.settings3

import android.view.View
import android.widget.AdapterView

import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment

class VerifyAccountItemClickListener(
    val fragment: VerifyAccountFragment
) : AdapterView.OnItemClickListener {
    /**
     * Only position is used; parent, view and id are ignored.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fragment = this.fragment
        // Stores the clicked position as the flow's new value
        fragment.viewModel.selectedPosition.l(null, position)
        // Runs after the position is stored, so the fill check sees the new selection.
        fragment.viewModel.updateFieldsFilled(fragment.areFieldsFilled())
    }
}
