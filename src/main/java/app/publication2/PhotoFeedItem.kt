/*
 * Publication item built on PublicationCardBase that also implements PublicationTextCallback;
 * bindButton only sets the bookmarks icon on the given button.
 */
package app.publication2

import com.google.android.material.button.MaterialButton
import com.torribex.live.domain.models.Publication
import com.torribex.live.R

class PhotoFeedItem(
    publication: Publication
) : PublicationCardBase(publication), PublicationTextCallback {

    override fun bindButton(imageButton: MaterialButton) =
        imageButton.setIconResource(R.drawable.round_bookmarks_24)
}
