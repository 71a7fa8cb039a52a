/*
 * Shows one header row whose text is a subscription-request count held in amount.
 * setSubscriptionRequestsAmount stores a new count and rebinds that single row.
 */
package actionlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row above the actions: the number of subscription requests.
 */
class ActionsHeaderAdapter : RecyclerView.Adapter<ActionsHeaderAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var amount = 0

    fun setSubscriptionRequestsAmount(amount: Int) {
        this.amount = amount
        // Position 0 is the only row, since getItemCount always returns 1.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = amount.toString()
    }
}
