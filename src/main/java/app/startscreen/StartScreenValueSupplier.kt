/*
 * Evaluates on each invoke: kinds 0 and 2 read the fragment's current item width and height, kinds
 * 1 and 3 build adapters whose delegates get a nested supplier of that size, and other kinds
 * return the fragment.
 */
package app.startscreen

import app.flips.items.CompositeAdapter
import app.albevik.ItemDelegate
import app.home.adapters.SingleListAdapterState
import com.torribex.live.presentation.fragments.start_screen.StartScreenFragment

// Supplies the start screen's item sizes and adapters, selected by kind.
internal class StartScreenValueSupplier(private val fragment : StartScreenFragment, private val kind : Int) : () -> Any
{
	override fun invoke() : Any =
		when (kind)
		{
			0 -> fragment.itemWidth
			1 -> SingleListAdapterState(
			ItemDelegate(
			13, StartScreenValueSupplier(
				fragment, 0
			)
			)
			)
			2 -> fragment.itemHeight
			3 -> CompositeAdapter(
			ItemDelegate(
				14,
				StartScreenValueSupplier(fragment, 2)
			),
			)
			else                    -> fragment
		}
}
