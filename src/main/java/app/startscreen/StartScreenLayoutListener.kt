/*
 * Derives item sizes from the container's first laid-out size and loads the items into the
 * matching adapter; variant 0 serves the horizontal list, and any other value serves the vertical
 * one.
 */
package app.startscreen

import android.view.View
import app.flips.items.FlipUiItem
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.start_screen.StartScreenFragment

// Sizes the lists once their container is laid out, then hands them their items.
internal class StartScreenLayoutListener(private val fragment : StartScreenFragment, private val items : MutableList<FlipUiItem>, private val variant : Int) :
	View.OnLayoutChangeListener
{
	override fun onLayoutChange(v : View, left : Int, top : Int, right : Int, bottom : Int, oldLeft : Int, oldTop : Int, oldRight : Int, oldBottom : Int)
	{
		when (variant)
		{
			0 -> {
				// Removed first so later layouts don't repeat this work.
				v.removeOnLayoutChangeListener(this)
				fragment.itemWidth = v.width / 5
				// Padding both sides by half the width less half an item centres one item: a 1000
				// px container gives itemWidth 200 and padding 400.
				val padding = v.width/2 - fragment.itemWidth / 2
				fragment.binding!!.horizontalList.setPadding(padding, fragment.binding!!.horizontalList.paddingTop, padding, fragment.binding!!.horizontalList.paddingBottom)
				fragment.horizontalAdapter.value.B(items)
				fragment.binding!!.horizontalList.k0(items.size / 2)
			}
			else -> {
				v.removeOnLayoutChangeListener(this)
				fragment.itemHeight = (v.height * 0.8).toInt()
				fragment.verticalAdapter.value.B(items)
				if (items.isNotEmpty())
				{
					fragment.binding!!.verticalList.k0(items.size / 2)
					// The middle item's uuid becomes the shared image's transition name.
					fragment.binding!!.sharedImage.transitionName = items[items.size / 2].uniqueUuid
				}
				else
				{
					(fragment.l0() as GeneralActivity).generalViewModel.listEmpty = true
				}
			}
		}
	}
	
	
}
