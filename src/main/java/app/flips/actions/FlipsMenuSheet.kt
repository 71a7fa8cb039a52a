package app.flips.actions

import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.presentation.fragments.flips.viewing.base.AnyFlipsViewingFragment

/**
 * The options sheet of the flip whose more button was tapped (FlipsEvent.MinePostOptions or
 * OtherPostOptions), each entry a FlipsMenuAction: one's own flip turns its comments off or on, goes
 * to or from the favorites and opens its statistics; another's is reported, its author followed or
 * unfollowed, and it goes to or from the favorites.
 */
fun AnyFlipsViewingFragment.showFlipMenu(event: FlipsEvent) {
    val sheet = OptionsSheetBuilder(requireContext())
    if (event is FlipsEvent.MinePostOptions) {
        val flip = event.item
        OptionsSheetBuilder.addOption(sheet, if (flip.isCommentsHiden) R.string.comments_show else R.string.comments_hide, FlipsMenuAction(this, flip, 0))
        sheet.addChoice(flip.isFavorite, R.string.favorites_remove, R.string.favorites_add, FlipsMenuAction(this, flip, 1), FlipsMenuAction(this, flip, 2))
        OptionsSheetBuilder.addOption(sheet, R.string.post_menu_statistics, FlipsMenuAction(flip, this))
    } else if (event is FlipsEvent.OtherPostOptions) {
        val flip = event.item
        OptionsSheetBuilder.addOption(sheet, R.string.post_menu_report, FlipsMenuAction(this, flip, 5))
        OptionsSheetBuilder.addOption(sheet, if (flip.isSubscribed) R.string.unsubscribe else R.string.subscribe, FlipsMenuAction(this, flip, 7))
        sheet.addChoice(flip.isFavorite, R.string.favorites_remove, R.string.favorites_add, FlipsMenuAction(this, flip, 8), FlipsMenuAction(this, flip, 9))
    }
    sheet.build(null as String?).show()
}
