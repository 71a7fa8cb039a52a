/*
 * Wraps a PostPhotoDescriptionFragment as a no-argument function that returns the instance it was
 * constructed with on every call.
 */
package app.belsarix

import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoDescriptionFragment

class FragmentProviderLambda(
    private val fragment: PostPhotoDescriptionFragment,
    private val caseIndex: Int
) : () -> PostPhotoDescriptionFragment {

    override fun invoke(): PostPhotoDescriptionFragment = fragment
}
