/*
 * Each invoke builds a new BeldeRelAdapter around an ItemViewHolderFactory.
 */
package belderel

import app.adapters.ItemViewHolderFactory

object BeldeRelAdapterFactory : () -> BeldeRelAdapter {

    override fun invoke() = BeldeRelAdapter(
        ItemViewHolderFactory(12)
    )
}
