/*
 * Carries the photo selection limit for the add-story navigation action as an entry in a map,
 * copies it into a Bundle for the destination and reports the action's resource id. Equality,
 * hashing and the text form are all derived from that one stored value.
 */
package app.content;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

/** Arguments of the add-story navigation action. */
public final class AddStoryActionArgs implements androidx.navigation.NavDirections {
    public final HashMap values;

    /**
     * The constructor is the only code here that stores the key, so the getter and the other
     * methods read it as if it were present.
     */
    public AddStoryActionArgs(int i) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        hashMap.put("selectionPhotoMaxLimit", Integer.valueOf(i));
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.values;
        // The key check means a map without the entry produces an empty Bundle instead of failing
        // on the unboxing.
        if (hashMap.containsKey("selectionPhotoMaxLimit")) {
            bundle.putInt("selectionPhotoMaxLimit", ((Integer) hashMap.get("selectionPhotoMaxLimit")).intValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toAddStory;
    }

    public final int getSelectionPhotoMaxLimit()
    {
        return ((Integer) this.values.get("selectionPhotoMaxLimit")).intValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddStoryActionArgs addStoryActionArgs = (AddStoryActionArgs) object;
        return this.values.containsKey("selectionPhotoMaxLimit") == addStoryActionArgs.values.containsKey("selectionPhotoMaxLimit") && getSelectionPhotoMaxLimit() == addStoryActionArgs.getSelectionPhotoMaxLimit();
    }

    @Override
    public final int hashCode() {
        // Example: a limit of 5 gives (5 + 31) * 31 = 1116, to which the action id is added.
        return (getSelectionPhotoMaxLimit() + 31) * 31 + R.id.toAddStory;
    }

    @Override
    public final String toString() {
        return "ToAddStory(actionId=2131363059){selectionPhotoMaxLimit=" + getSelectionPhotoMaxLimit() + "}";
    }
}
