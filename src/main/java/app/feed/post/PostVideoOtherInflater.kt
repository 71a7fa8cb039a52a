/*
 * Wraps TabsContentBinding.inflate as a function object so that PostItemFactory can pass it to
 * inflateBinding for viewType 0 holders.
 */
package app.feed.post

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TabsContentBinding as ItemPostVideoOtherBinding

object PostVideoOtherInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemPostVideoOtherBinding {

   override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3 : Boolean): ItemPostVideoOtherBinding {
     return ItemPostVideoOtherBinding.inflate(p1, p2, p3)
   }
}
