/*
 * Packs an integer type code and four untyped object slots into one Runnable, so each deferred
 * action can be posted without its own class; run switches on the type and casts the slots to what
 * that branch needs. Types 0 and 1 refresh profile tag positions in the photo or video story
 * editor, type 2 starts a database transaction coroutine, and types 3 to 8 drive measurement event
 * and service work. Type 9 closes a menu before acting on a submenu item, type 10 drops client
 * binder registrations, and other types answer a media browser request. Type 3 posts a type 6
 * instance, and types 4 and 7 post a ServiceCallTask, onto the same storage.
 */
package app.content;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.presentation.fragments.base.BaseDialogFragment;
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment;
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment;
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext;

import app.settings3.DelegatingAdapter;
import app.audio.ui.AudioTimerCallbacks;
import app.comments.actions.FeedCallbackBase;
import app.di2.TransactionBody;
import app.di2.TransactionCoroutine;
import availability.AvailabilityChecker;
import checks.Checks;
import media.browser.ClientConnection;
import coroutinecontext.ContextChain;
import coroutinecontext.ContextKey;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineContinuation;
import measurement.ComponentScope;
import measurement.MeasurementEvent;
import measurement.MeasurementRunner;
import measurement.MeasurementService;
import app.upload2.MediaStorage;
import measurement.MessageTypeSync;
import measurement.RequestMetadata;
import measurement.ServiceCallTask;
import menu.Menu;
import menu.MenuBuilder;
import menu.MenuItem;
import menu.MenuPopup;
import results.ResultCallback;
import util.BinderPair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/** Deferred action; {@link #type} selects what is run with the stored objects. */
public final class StoryRunnable implements Runnable {
    /**
     * Selects the branch in run. The meaning of the four slots below depends entirely on it, so
     * whoever creates an instance must fill them in the order that branch reads them.
     */
    public final int type;
    public final Object owner;
    public final Object argument;
    public final Object firstTarget;
    public final Object secondTarget;

    public StoryRunnable(ImageView view, BaseDialogFragment fragment, InputContext inputContext, TextView textView, ImageView imageView, int type) {
        this.type = type;
        this.owner = fragment;
        this.argument = inputContext;
        this.firstTarget = textView;
        this.secondTarget = imageView;
    }

    /**
     * The first parameter goes into secondTarget, not owner. Case 3 relies on this when it passes
     * the storage first while posting a type 6 task.
     */
    public StoryRunnable(Object secondTarget, Object owner, Object argument, Object firstTarget, int type) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
        this.firstTarget = firstTarget;
        this.secondTarget = secondTarget;
    }

    /**
     * Fixes type 2: owner is the scope, argument is the continuation that receives any failure,
     * and the database and transaction body feed the coroutine.
     */
    public StoryRunnable(ContextChain coroutineScope, CoroutineContinuation continuation, AppDatabase db, TransactionBody service) {
        this.type = 2;
        this.owner = coroutineScope;
        this.argument = continuation;
        this.firstTarget = db;
        this.secondTarget = service;
    }

    /**
     * Fixes type 11, which the default branch handles. The second callbacks object supplies the
     * messenger binder, the first supplies the media browser service, and the callback receives
     * the reply.
     */
    public StoryRunnable(AudioTimerCallbacks audioTimerCallbacks, AudioTimerCallbacks audioTimerCallbacks2, String s, Bundle bundle, ResultCallback resultCallback) {
        this.type = 11;
        this.secondTarget = audioTimerCallbacks;
        this.owner = audioTimerCallbacks2;
        this.argument = bundle;
        this.firstTarget = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                StoryPhotoEditorFragment.updateProfileTagPositions((StoryPhotoEditorFragment)this.owner, (InputContext)this.argument, (TextView)this.firstTarget, (ImageView)this.secondTarget);
                break;
            case 1:
                StoryVideoEditorFragment.updateProfileTagPositions((StoryVideoEditorFragment)this.owner, (InputContext)this.argument, (TextView)this.firstTarget, (ImageView)this.secondTarget);
                break;
            case 2: {
                CoroutineContinuation continuation = (CoroutineContinuation) this.argument;
                try {
                    // The scope is narrowed with the default key before the coroutine is started
                    // in it.
                    ContextChain coroutineScope = ((ContextChain) this.owner).forKey(ContextKey.DEFAULT);
                    AppDatabase db = (AppDatabase) this.firstTarget;
                    TransactionBody service = (TransactionBody) this.secondTarget;
                    TransactionCoroutine coroutine = new TransactionCoroutine(db, continuation, service, null);
                    CoroutineBuilders.runInContext(coroutineScope, coroutine);
                } catch (Throwable ex) {
                    // Any throwable raised while building or launching the coroutine is passed to
                    // the continuation, so the failure reaches whoever awaits it instead of
                    // escaping run.
                    continuation.fail(ex);
                }
                break;
            }
            case 3: {
                MediaStorage mediaStorage = androidx.datastore.preferences.protobuf.L.i(((AppMeasurementDynamiteService) this.secondTarget).a);
                FeedCallbackBase callbacks = mediaStorage.getFeedCallbacks();
                // A non-zero availability status for the required service version means the event
                // cannot be bundled. The receiver is still answered, with an empty array, so it
                // gets a reply either way.
                if (AvailabilityChecker.INSTANCE.getAvailabilityStatus(((MessageTypeSync) callbacks.target).context, 12451000) != 0) {
                    mediaStorage.getLog().notices.log("Not bundling data. Service unavailable or out of date");
                    mediaStorage.getFeedCallbacks().deliver((T_2) this.owner, new byte[0]);
                    return;
                }
                // When the service is available, bundling moves to a type 6 task posted on the
                // storage. The storage lands in secondTarget, the event in owner, the string in
                // argument and the receiver in firstTarget, which is exactly where case 6 reads
                // them.
                mediaStorage.post(new StoryRunnable(mediaStorage, (MeasurementEvent) this.argument, (String) this.firstTarget, (T_2) this.owner, 6));
                return;
            }
            case 4: {
                MediaStorage mediaStorage2 = androidx.datastore.preferences.protobuf.L.i((MessageTypeSync) ((ComponentScope) this.secondTarget).component);
                // Metadata is read here, before posting, so the posted ServiceCallTask carries it
                // along with the result reference and both strings.
                RequestMetadata metadata = mediaStorage2.getMetadata(false);
                String argumentText = (String) this.argument;
                String targetText = (String) this.firstTarget;
                AtomicReference ref = (AtomicReference) this.owner;
                mediaStorage2.post(new ServiceCallTask(mediaStorage2, ref, argumentText, targetText, metadata));
                return;
            }
            case 5: {
                // The result reference also serves as the monitor. Holding it lets the finally
                // block call notify, and that notify runs on every path, including a missing
                // service or a remote exception, so a thread waiting on the reference wakes even
                // when no URIs were stored.
                synchronized ((AtomicReference) this.owner) {
                    try {
                        MediaStorage mediaStorage3 = (MediaStorage) this.secondTarget;
                        MeasurementService service = mediaStorage3.service;
                        if (service == null) {
                            mediaStorage3.getLog().failures.log("Failed to get trigger URIs; not connected to service");
                        } else {
                            RequestMetadata metadata = (RequestMetadata) this.argument;
                            ((AtomicReference) this.owner).set(service.getTriggerUris((Bundle) this.firstTarget, metadata));
                            ((MediaStorage) this.secondTarget).afterServiceCall();
                        }
                    } catch (RemoteException ex) {
                        ((MediaStorage) this.secondTarget).getLog().failures.logWith(ex, "Failed to get trigger URIs; remote exception");
                    } finally {
                        ((AtomicReference) this.owner).notify();
                    }
                    return;
                }
            }
            case 6: {
                T_2 receiver = (T_2) this.firstTarget;
                // data stays null unless bundleEvent returns. The finally block therefore delivers
                // null to the receiver when the service is missing or the call throws, whereas
                // case 3 sends an empty array.
                byte[] data = null;
                MediaStorage mediaStorage4 = (MediaStorage) this.secondTarget;
                try {
                    MeasurementService service = mediaStorage4.service;
                    if (service == null) {
                        mediaStorage4.getLog().failures.log("Discarding data. Failed to send event to service to bundle");
                    } else {
                        data = service.bundleEvent((MeasurementEvent) this.owner, (String) this.argument);
                        mediaStorage4.afterServiceCall();
                    }
                } catch (RemoteException ex) {
                    mediaStorage4.getLog().failures.logWith(ex, "Failed to send event to the service to bundle");
                } finally {
                    mediaStorage4.getFeedCallbacks().deliver(receiver, data);
                }
                return;
            }
            case 7: {
                MediaStorage mediaStorage5 = androidx.datastore.preferences.protobuf.L.i(((AppMeasurementDynamiteService) this.secondTarget).a);
                RequestMetadata metadata = mediaStorage5.getMetadata(false);
                String targetText = (String) this.firstTarget;
                T_2 receiver = (T_2) this.owner;
                String argumentText = (String) this.argument;
                // Follows the same flow as case 4, except that the task is given the receiver
                // instead of an AtomicReference.
                mediaStorage5.post(new ServiceCallTask(mediaStorage5, argumentText, targetText, metadata, receiver));
                return;
            }
            case 8: {
                MeasurementRunner runner = (MeasurementRunner) this.secondTarget;
                // The event is built with origin "auto" and the current wall-clock time in
                // milliseconds, then logged under the owner string.
                MeasurementEvent event = runner.logger.getEventFactory().createEvent((String) this.argument, (Bundle) this.firstTarget, "auto", System.currentTimeMillis(), false);
                Checks.checkNotNull(event);
                runner.logger.logEvent(event, (String) this.owner);
                return;
            }
            case 9: {
                Menu menu = (Menu) this.owner;
                if (menu != null) {
                    // When a parent menu is present, the popup's closing flag is raised only for
                    // the duration of close(false) and lowered again afterwards.
                    DelegatingAdapter delegatingAdapter = (DelegatingAdapter) this.secondTarget;
                    ((MenuPopup) delegatingAdapter.target).closing = true;
                    menu.parent.close(false);
                    ((MenuPopup) delegatingAdapter.target).closing = false;
                }
                MenuItem item = (MenuItem) this.argument;
                // The item's action is performed only if the item is enabled and has a submenu;
                // otherwise the branch ends after the close.
                if (item.isEnabled() && item.hasSubMenu()) {
                    MenuBuilder menuBuilder = (MenuBuilder) this.firstTarget;
                    menuBuilder.performItemAction(item, null, 4);
                }
                return;
            }
            case 10: {
                IBinder binder = ((Messenger)((AudioTimerCallbacks)this.owner).target).getBinder();
                AudioTimerCallbacks audioTimerCallbacks = (AudioTimerCallbacks)this.secondTarget;
                MediaBrowserServiceCompat callbacks = (MediaBrowserServiceCompat)audioTimerCallbacks.target;
                // The client is looked up by the messenger's binder, and an unknown binder makes
                // the branch do nothing.
                ClientConnection connection = (ClientConnection)callbacks.e.getOrDefault(binder, null);
                if (connection != null) {
                    HashMap binderConnections = connection.binderConnections;
                    String key = (String) this.argument;
                    IBinder token = (IBinder) this.firstTarget;
                    // A null token removes every registration under the key. Otherwise only the
                    // pairs holding that exact binder, compared by reference, are removed.
                    if (token == null) {
                        binderConnections.remove(key);
                    } else {
                        List list = (List) binderConnections.get(key);
                        if (list != null) {
                            Iterator iterator = list.iterator();
                            while(iterator.hasNext()) {
                                if (token == ((BinderPair) iterator.next()).binder) {
                                    iterator.remove();
                                }
                            }

                            // An emptied list drops the key. Example: registrations [A, B] with
                            // token A leave [B] and keep the key; a later call with token B
                            // empties the list and removes the key.
                            if (list.size() == 0) {
                                binderConnections.remove(key);
                            }
                        }
                    }
                }

                return;
            }

            // Reached for type 11 and any other unmatched type. With no registered client it
            // returns without sending; otherwise it sends result code -1 with no data.
            default: {
                IBinder binder = ((Messenger)((AudioTimerCallbacks)this.owner).target).getBinder();
                AudioTimerCallbacks audioTimerCallbacks = (AudioTimerCallbacks)this.secondTarget;
                MediaBrowserServiceCompat callbacks = (MediaBrowserServiceCompat)audioTimerCallbacks.target;
                ClientConnection connection = (ClientConnection)callbacks.e.getOrDefault(binder, null);
                if (connection == null) {
                    Objects.toString((Bundle)this.argument);
                    return;
                }

                ((ResultCallback) this.firstTarget).send(-1, null);
            }
        }
    }
}
