package com.torribex.live.domain.models;

import Hc.p_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class Comment {
    public abstract List<MediaPreview> getMedia();

    public abstract String getPostUUID();

    public abstract String getPostUserUuid();

    public abstract String getStickerUrlPath();

    public abstract String getText();

    public abstract long getTimestamp();

    public abstract String getUserAvatar();

    public abstract String getUserLogin();

    public abstract String getUserUUID();

    public abstract String getUuid();

    public abstract int getLikes();

    public abstract boolean isApply();

    public abstract boolean isHide();

    public abstract boolean isLiked();

    /**
     * A null path never reaches p_2.D and counts as no sticker.
     */
    public final boolean isSticker() {
        String stickerUrlPath = getStickerUrlPath();
        return !(stickerUrlPath == null || p_2.D(stickerUrlPath));
    }

    public abstract boolean isUnderMinePost();

    public abstract boolean isMineComment();

    public abstract boolean isCommentvisibleOnlyToAuthor();

    /**
     * True when at least one media item's type code equals MediaType.Audio's code. The match
     * compares getType() values, not enum identity.
     */
    public final boolean getHasAudio() {
        Iterable media = getMedia();
        // An empty Collection returns false without creating an iterator. Other Iterables go
        // through the loop, which also yields false when empty.
        if (!((media instanceof Collection) && ((Collection) media).isEmpty())) {
            Iterator it = media.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((MediaPreview) it.next()).getMediaType() == MediaType.Audio.getType()) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
