/*
 * Builds lookup tables that turn enum constants into small switch case numbers. Each int array is
 * indexed by a constant's ordinal and holds 1, 2, 3 and so on in the order the constants are
 * listed. Any constant that is not listed keeps 0. Code that switches on these enums can then
 * switch on an array entry instead of on the ordinal itself.
 */
package app.common.binding;

import com.torribex.live.domain.models.ActionsSubscribeState;
import com.torribex.live.domain.models.PathType;
import com.torribex.live.domain.models.StoryViewStatus;
import com.torribex.live.domain.models.SubscribeState;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$torribex$live$domain$models$StoryViewStatus;
    public static final int[] $SwitchMap$com$torribex$live$domain$models$PathType;
    public static final int[] $SwitchMap$com$torribex$live$domain$models$SubscribeState;

    static {
        // Sizing the array by values().length gives one slot per constant; for example, NO_STORIES
        // maps to 3 whatever its ordinal is.
        int[] storyViewStatus = new int[StoryViewStatus.values().length];
        // Each assignment sits in its own try. A constant that is absent at run time throws
        // NoSuchFieldError, which leaves only its own slot at 0 and does not stop the other
        // entries from being filled.
        try {
            storyViewStatus[StoryViewStatus.VIEWED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            storyViewStatus[StoryViewStatus.NOT_VIEWED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            storyViewStatus[StoryViewStatus.NO_STORIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$StoryViewStatus = storyViewStatus;
        int[] pathType = new int[PathType.values().length];
        try {
            pathType[PathType.Local.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            pathType[PathType.Content.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            pathType[PathType.Remote.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$PathType = pathType;
        // SubscribeState uses four case numbers, from 1 for SubscribedToUs to 4 for Unsubscribed.
        int[] subscribeState = new int[SubscribeState.values().length];
        try {
            subscribeState[SubscribeState.SubscribedToUs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscribeState[SubscribeState.Subscribed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscribeState[SubscribeState.RequestSent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscribeState[SubscribeState.Unsubscribed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$domain$models$SubscribeState = subscribeState;
        int[] actionsSubscribeState = new int[ActionsSubscribeState.values().length];
        try {
            actionsSubscribeState[ActionsSubscribeState.SubscribedToUs.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionsSubscribeState[ActionsSubscribeState.Subscribed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionsSubscribeState[ActionsSubscribeState.RequestSent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionsSubscribeState[ActionsSubscribeState.Unsubscribed.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionsSubscribeState[ActionsSubscribeState.RequestSentToUs.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

    public EnumSwitchMaps() {
    }
}
