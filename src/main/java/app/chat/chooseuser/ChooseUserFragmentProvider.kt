package app.chat.chooseuser

import app.ui.delegates.CommentItemDelegate
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import lanrirex.PagingDataReceiver
import ui.adapters.AdapterDelegate

/**
 * number picks what invoke returns. Every non-zero call builds a separate adapter, never a shared
 * one.
 */
class ChooseUserFragmentProvider(
   private val fragment: ChooseUserFragment,
   private val number: Int
) : Function0<Any> {
   // 0 yields the fragment itself, anything else a new adapter bound to it
   override fun invoke(): Any {
      return when (number) {
         0 -> fragment
         else -> PagingDataReceiver(arrayOf<AdapterDelegate<*, *>>(CommentItemDelegate(fragment)))
      }
   }
}
