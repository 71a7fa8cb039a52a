/*
 * Publication item built on PublicationCardBase that also implements PublicationButtonCallback;
 * bindButton only sets the bookmarks icon on the given button.
 */
package app.publication2

import com.google.android.material.button.MaterialButton
import com.torribex.live.domain.models.Publication
import com.torribex.live.R

class PhotoStoryItem(
    publication: Publication
) : PublicationCardBase(publication), PublicationButtonCallback {

    override fun bindButton(imageButton: MaterialButton) =
        imageButton.setIconResource(R.drawable.round_bookmarks_24)
}
