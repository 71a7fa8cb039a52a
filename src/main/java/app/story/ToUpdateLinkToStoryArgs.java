/*
 * Navigation directions for the toUpdateLinkToStory action, carrying one "link" argument that,
 * unlike the cover directions, is not checked for null. getArguments stores the link as a
 * Parcelable when LinkContext is Parcelable or the link is null. Otherwise it stores the link as a
 * Serializable when LinkContext is Serializable, and it throws UnsupportedOperationException when
 * neither holds.
 */
package app.story;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext;

import java.io.Serializable;
import java.util.HashMap;

public final class ToUpdateLinkToStoryArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToUpdateLinkToStoryArgs(LinkContext link) {
        this.arguments.put("link", link);
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("link")) {
            LinkContext link = (LinkContext) this.arguments.get("link");
            // The type test is on the LinkContext class, not on the instance, so every non-null
            // link takes the same branch; a null link always takes the Parcelable branch, where
            // casting null succeeds.
            if (Parcelable.class.isAssignableFrom(LinkContext.class) || link == null) {
                bundle.putParcelable("link", (Parcelable) Parcelable.class.cast(link));
            } else if (Serializable.class.isAssignableFrom(LinkContext.class)) {
                bundle.putSerializable("link", (Serializable) Serializable.class.cast(link));
            } else {
                throw new UnsupportedOperationException(LinkContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toUpdateLinkToStory;
    }

    public LinkContext getLink() {
        return (LinkContext) this.arguments.get("link");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToUpdateLinkToStoryArgs.class != object.getClass()) {
            return false;
        }
        ToUpdateLinkToStoryArgs that = (ToUpdateLinkToStoryArgs) object;
        if (this.arguments.containsKey("link") != that.arguments.containsKey(
                "link")) {
            return false;
        }
        // Two null links compare equal; otherwise LinkContext.equals decides.
        if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null link adds 0 to the hash, and the action id is folded in after it.
        result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
        result = 31 * result + R.id.toUpdateLinkToStory;
        return result;
    }

    @Override
    public String toString() {
        return "ToUpdateLinkToStory(actionId=" + R.id.toUpdateLinkToStory + "){link=" + getLink() + "}";
    }
}
