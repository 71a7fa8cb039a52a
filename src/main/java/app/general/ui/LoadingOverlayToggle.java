package app.general.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel;

import app.navigation3.ViewClickListener;

/**
 * Reacts to a boolean flow. True builds and shows the loading sheet once. False dismisses it and
 * clears the views kept in OverlayViews.
 */
public final class LoadingOverlayToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public boolean show;
    public final OverlayViews holder;
    public final GeneralActivity activity;
    public final VideoDownloaderViewModel model;
    public final LayoutInflater inflater;
    public final CoordinatorLayout layout;

    public LoadingOverlayToggle(OverlayViews overlayViews, GeneralActivity generalActivity, VideoDownloaderViewModel videoDownloaderViewModel, LayoutInflater layoutInflater, CoordinatorLayout coordinatorLayout, kotlin.coroutines.Continuation continuation) {
        this.holder = overlayViews;
        this.activity = generalActivity;
        this.model = videoDownloaderViewModel;
        this.inflater = layoutInflater;
        this.layout = coordinatorLayout;
        super(2, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OverlayViews overlayViews = this.holder;
        GeneralActivity generalActivity = this.activity;
        VideoDownloaderViewModel videoDownloaderViewModel = this.model;
        LayoutInflater layoutInflater = this.inflater;
        CoordinatorLayout coordinatorLayout = this.layout;
        kotlin.coroutines.Continuation continuation2 = continuation;
        LoadingOverlayToggle loadingOverlayToggle = new LoadingOverlayToggle(overlayViews, generalActivity, videoDownloaderViewModel, layoutInflater, coordinatorLayout, continuation2);
        // Unboxes the emitted value; a null Boolean would throw here.
        loadingOverlayToggle.show = ((Boolean) obj).booleanValue();
        return loadingOverlayToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        LoadingOverlayToggle invokedCoroutine = (LoadingOverlayToggle) create(Boolean.valueOf(booleanValue), (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        invokedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(suspendResult);
        boolean z = this.show;
        OverlayViews holder = this.holder;
        // Hiding nulls dialog and message, so progress events that arrive later in UiEventHandler
        // find no view and are skipped.
        if (!z) {
            Lb.l_2 dialog = holder.dialog;
            if (dialog != null) {
                dialog.i();
            }
            holder.dialog = null;
            holder.message = null;
        } else if (holder.dialog == null) {
            View template = this.inflater.inflate(com.torribex.live.R.layout.loading_view_container, null, false);
            int i = com.torribex.live.R.id.action_button;
            // i is updated before each lookup, so the exception below names the id that was
            // actually missing.
            TextView textView = (TextView) ViewBindings.findChildViewById(template, com.torribex.live.R.id.action_button);
            if (textView != null) {
                i = com.torribex.live.R.id.message;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(template, com.torribex.live.R.id.message);
                if (textView2 != null) {
                    LinearLayout linearLayout = (LinearLayout) template;
                    holder.message = textView2;
                    Object[] objArr = new Object[1];
                    // The message starts at 0 progress; UiEventHandler rewrites it as
                    // ProgressState values arrive.
                    objArr[0] = new Integer(0);
                    GeneralActivity context = this.activity;
                    textView2.setText(context.getString(com.torribex.live.R.string.loading_videos, objArr));
                    textView.setOnClickListener(new ViewClickListener(5, this.model));
                    holder.actionButton = textView;
                    Lb.d_2 builder = new Lb.d_2(context);
                    CoordinatorLayout cLayout = this.layout;
                    builder.z = linearLayout;
                    builder.d = (float) 1.0;
                    builder.m = false;
                    builder.s = context.getResources().getDimension(com.torribex.live.R.dimen.margin_l);
                    builder.B = false;
                    builder.M = false;
                    builder.D = false;
                    builder.b(com.torribex.live.R.color.white);
                    Lb.l_2 sheet = builder.a();
                    sheet.r(cLayout, 0, 0);
                    // Kept so a later false value can dismiss this exact sheet.
                    holder.dialog = sheet;
                    return kotlin.Unit.INSTANCE;
                }
            }
            // Reached only when a required child view is missing from the inflated layout; fails
            // fast with its resource name.
            String resourceName = template.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return kotlin.Unit.INSTANCE;
    }
}
