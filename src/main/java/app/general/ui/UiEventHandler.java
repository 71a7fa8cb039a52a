package app.general.ui;

import app.stories2.ErrorState;
import app.stories2.ProgressState;
import app.stories2.RetryEvent;
import app.stories2.UiEvent;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torribex.live.presentation.activities.GeneralActivity;

/**
 * Applies UI events to the overlay views. Progress rewrites the message, retry swaps in reload
 * text and hides the button, and an error shows a toast. Other event types have no effect.
 */
public final class UiEventHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object result;
    public final OverlayViews holder;
    public final GeneralActivity activity;

    public UiEventHandler(OverlayViews overlayViews, GeneralActivity generalActivity, kotlin.coroutines.Continuation continuation) {
        this.holder = overlayViews;
        this.activity = generalActivity;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OverlayViews overlayViews = this.holder;
        GeneralActivity generalActivity = this.activity;
        UiEventHandler newCoroutine = new UiEventHandler(overlayViews, generalActivity, continuation);
        newCoroutine.result = obj;
        return newCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiEventHandler invokedCoroutine = (UiEventHandler) create((UiEvent) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        invokedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(suspendResult);
        UiEvent event = (UiEvent) this.result;
        OverlayViews holder = this.holder;
        boolean equals = event instanceof ProgressState;
        GeneralActivity activity = this.activity;
        if (equals) {
            TextView message = holder.message;
            // message is null while the overlay is hidden, so progress arriving then is dropped.
            if (message != null) {
                int i = com.torribex.live.R.string.loading_videos;
                Object[] arguments = new Object[1];
                arguments[0] = new Integer(((ProgressState) event).progress);
                String text = activity.getString(i, arguments);
                message.setText(text);
            }
        } else if (event instanceof RetryEvent) {
            TextView message2 = holder.message;
            if (message2 != null) {
                int i2 = com.torribex.live.R.string.try_reload_videos;
                message2.setText(i2);
            }
            TextView message3 = holder.message;
            if (message3 != null) {
                // 17 is Gravity.CENTER.
                message3.setGravity(17);
            }
            View actionButton = holder.actionButton;
            if (actionButton != null) {
                // 8 is View.GONE, so the hidden button also gives up its layout space.
                actionButton.setVisibility(8);
            }
        } else if (event instanceof ErrorState) {
            String message = ((ErrorState) event).message;
            // 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(activity, message, 0);
            toast.show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
