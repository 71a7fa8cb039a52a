package app.startscreen

import com.torribex.live.domain.models.Flips
import com.torribex.live.presentation.fragments.flips.args.FlipsArg
import com.torribex.live.presentation.fragments.search.args.MediaArg

/**
 * The start screen's flip as the flips viewer's argument, every field copied as the merged
 * ContentLambda's kind 8 (which stays on the list) copies the carousel's middle flip.
 */
fun flipsArgOf(flips: Flips) = FlipsArg(
    flips.uniqueUuid,
    flips.uuid,
    flips.userUUID,
    flips.timestamp,
    flips.text,
    flips.tags,
    flips.login,
    flips.avatar,
    flips.likes,
    flips.comments,
    flips.storyVeiwState,
    flips.media.map { MediaArg.from(it) },
    flips.isLiked,
    flips.commentsPreview,
    flips.likesPreview,
    flips.isCommentsHiden,
    flips.shareCount,
    flips.pinned,
    flips.isApply,
    flips.viewsCount,
    flips.isFavorite,
    flips.isSubscribed,
)
