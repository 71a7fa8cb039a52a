/*
 * Exposes a footer of zero or one row that appears while loading or after an error, and tells the
 * observer when that row comes, goes or changes as the load state moves.
 */
package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation2.ItemHolder
import app.animation2.ObservableList
import app.flow.ErrorState
import app.flow.LoadState
import app.flow.LoadingState
import app.flow.NotLoading
import com.torribex.live.R

class LoadStateAdapter : ObservableList() {

    var loadState: LoadState = NotLoading(false)

    /**
     * Compares footer visibility before and after the change; an equal state does nothing, hidden
     * to shown inserts row 0, shown to hidden removes it, and shown to shown (loading to error)
     * refreshes it.
     */
    fun updateLoadState(loadState: LoadState) {

        if (this.loadState != loadState) {

            val oldItem = shouldShowFooter(this.loadState)
            val newItem = shouldShowFooter(loadState)
            val observable = this.observable

            if (oldItem && !newItem) {

                observable.notifyItemRangeRemoved(0, 1)

            } else if (newItem && !oldItem) {

                observable.notifyItemRangeInserted(0, 1)

            } else if (oldItem && newItem) {

                notifyItemChanged(0)

            }

            // Stored only after the notifications, so the old state is still in place while they
            // are sent.
            this.loadState = loadState
        }
    }

    override fun getItemCount(): Int {
        return if (shouldShowFooter(loadState)) 1
        else 0
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Nothing to bind.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.load_state_footer_item, null, false)
        if (inflate == null) {
            throw NullPointerException("rootView")
        }
        val v = inflate as ConstraintLayout
        return ViewHolderItem(v)
    }

    companion object {

        @JvmStatic
        fun shouldShowFooter(loadState: LoadState): Boolean {
            // NotLoading and any other state hide the footer.
            return loadState is LoadingState || loadState is ErrorState
        }
    }
}
