package app.media2;

import kotlin.jvm.functions.Function1;
import app.common.binding.ViewExtensionsKt;

import app.navigation3.PostVideoPlayerObserver;

import android.view.View;

import kotlin.jvm.functions.Function0;

import androidx.media3.common.Player;

import app.publication2.ContentKey;
import app.publication2.PublicationItem;

// kind 0 drives a player controller's view; any other kind forwards to the callbacks of the observer's current item.
public final class SwitchCallback implements Player.Listener {
    public final Object target;
    
    public final int kind;

    /**
     * target must match kind: 0 needs a PlayerController and any other kind needs a
     * PostVideoPlayerObserver, or the casts throw ClassCastException.
     */
    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (this.kind) {
           case 0:
            ViewExtensionsKt.makeInvisible((View) ((PlayerController) this.target).getOverlayView());
            break;
            default:
                PostVideoPlayerObserver observer = (PostVideoPlayerObserver) this.target;
                PublicationItem currentItem = observer.currentItem;
                // Does nothing when there is no current item, no callbacks for its id, or no
                // action callback.
                if (currentItem != null) {
                    ContentKey callbacks = (ContentKey) observer.sessions.get(currentItem.getUuid());
                    if (callbacks != null) {
                        Function0<Object> actionCallback = callbacks.second;
                        if (actionCallback != null) {
                            actionCallback.invoke();
                        }
                    }
                }
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (this.kind) {
            case 0:
                // Only a disable shows the view; enabling leaves visibility as it is.
                if (!z) {
                    ViewExtensionsKt.setVisible((View) ((PlayerController) this.target).getOverlayView());
                    return;
                }
                return;
            default:
                PostVideoPlayerObserver observer = (PostVideoPlayerObserver) this.target;
                PublicationItem currentItem = observer.currentItem;
                if (currentItem != null) {
                    // Callbacks are looked up by the current item's id on every call, so switching
                    // items redirects later events.
                    ContentKey callbacks = (ContentKey) observer.sessions.get(currentItem.getUuid());
                    if (callbacks != null) {
                        Function1<Object, Object> enabledCallback = callbacks.first;
                        if (enabledCallback != null) {
                            enabledCallback.invoke(z);
                        }
                    }
                }
        }
    }
}
