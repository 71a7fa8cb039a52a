package events

import app.common.adapter.FlipListItem
import com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingFragment
import media.PlayerProvider

/**
 * The guest flips viewer's answer to its rows (FlipsPresenter's kind 8, the signed-in viewer's kind 18 for a signed-out
 * user): a flip's comments, its share sheet, its author's profile and its tag open as in the signed-in viewer; what needs
 * a session (the like and favourite boxes, the row's menu, following the author, the author's flips) shows the viewer's
 * sign-in prompt.
 */
class FlipsEventListener(private val fragment: UnauthRecommendationsFlipsViewingFragment) : PlayerProvider(fragment) {

    override fun onItemClick(item: FlipListItem) = fragment.alertDialog.show()

    override fun onLikeChanged(flipsUuid: String, isDeleted: Boolean) = fragment.alertDialog.show()

    override fun onFavoriteChanged(flipsUuid: String, isDeleted: Boolean) = fragment.alertDialog.show()

    override fun subscribe(userUuid: String) {
        fragment.alertDialog.show()
    }

    override fun openUserFlips(userUuid: String, isSubscribed: Boolean) {
        fragment.alertDialog.show()
    }
}
