/*
 * Describes a post as getters for its author, text, media, tags, counters, timestamp and boolean
 * flags, and requires it to be diffable, parcelable and cloneable.
 */
package app.common.adapter;

import android.os.Parcelable;

import app.adapters.DiffItem;

import java.util.List;

public interface FeedPost extends DiffItem, Parcelable, Cloneable {
	boolean isCommentsHiden();

	String getAvatar();

	int getComments();

	int getLikes();

	String getLogin();

	List getMedia();

	int getShareCount();

	List getTags();

	String getText();

	long getTimestamp();

	String getUserUuid();

	String getUuid();

	boolean isFavorite();

	boolean isLiked();

	boolean isSubscribed();
}
