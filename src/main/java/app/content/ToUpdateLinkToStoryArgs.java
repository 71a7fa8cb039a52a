/*
 * Navigation action for the toUpdateLinkToStory destination carrying one LinkContext, which may be
 * null. getArguments writes it into a Bundle as a Parcelable or, failing that, a Serializable, and
 * equals and hashCode treat a null link as a value of its own.
 */
package app.content;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext;

import java.io.Serializable;
import java.util.HashMap;

public final class ToUpdateLinkToStoryArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No null check: the link key is stored even when link is null.
     */
    public ToUpdateLinkToStoryArgs(LinkContext link) {
        this.arguments.put("link", link);
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("link")) {
            LinkContext link = (LinkContext) this.arguments.get("link");
            // The branch is picked from the declared LinkContext class, not the value; a null link
            // always goes through putParcelable as a null entry, and a class that is neither type
            // throws only when a non-null link is written.
            if (Parcelable.class.isAssignableFrom(LinkContext.class) || link == null) {
                __result.putParcelable("link", (Parcelable) Parcelable.class.cast(link));
            } else if (Serializable.class.isAssignableFrom(LinkContext.class)) {
                __result.putSerializable("link", (Serializable) Serializable.class.cast(link));
            } else {
                throw new UnsupportedOperationException(LinkContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toUpdateLinkToStory;
    }

    public LinkContext getLink() {
        return (LinkContext) this.arguments.get("link");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToUpdateLinkToStoryArgs that = (ToUpdateLinkToStoryArgs) object;
        if (this.arguments.containsKey("link") != that.arguments.containsKey("link")) {
            return false;
        }
        if (getLink() != null) {
            if (!getLink().equals(that.getLink())) {
                return false;
            }
            return true;
        } else if (that.getLink() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: a null link hashes to 31 * 31 + actionId, that is 961 plus the action id.
        return (31 * (31 + (getLink() != null ? getLink().hashCode() : 0))) + getActionId();
    }

    public String toString() {
        return "ToUpdateLinkToStory(actionId=" + getActionId() + "){link=" + getLink() + "}";
    }
}
