package com.torribex.live.domain.models;

import com.torribex.live.domain.models.editpost.HumanDescriptionTag;

/**
 * IBaseDiffModel is bound to String, so the identity key returned by getId is a String.
 */
public interface Publication extends IBaseDiffModel<String> {

    java.lang.String getAvatar();

    int getComments();

    java.util.List<CommentPreview> getCommentsPreview();

    java.lang.String getId();

    int getLikes();

    java.util.List<LikePreview> getLikesPreview();

    java.util.List<com.torribex.live.domain.models.editpost.PostLink> getLinks();

    java.lang.String getLogin();

    java.util.List<Media> getMedia();

    boolean getPinned();

    java.util.List<HumanDescriptionTag> getPostUserTags();

    int getShareCount();

    StoryViewStatus getStoryVeiwState();

    java.util.List<java.lang.String> getTags();

    java.lang.String getText();

    long getTimestamp();

    java.lang.String getUserUUID();

    java.lang.String getUuid();

    int getViewsCount();

    boolean isApply();

    boolean isCommentsHiden();

    boolean isFavorite();

    boolean isLiked();

    /**
     * DefaultImpls.getId maps the id to getUuid(). Being a static helper, it applies only where an
     * implementation calls it.
     */
    public static final class DefaultImpls {
        public static String getId(Publication publication) {
            return publication.getUuid();
        }
    }
}
