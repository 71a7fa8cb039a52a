/*
 * Shows or hides a loading overlay each time it receives a Boolean. On true, and only if no
 * overlay exists yet, it inflates a layout with a message and an action button, wires the button
 * to cancel downloads, and shows the layout as a centred, non-dismissable Balloon. On false it
 * dismisses the Balloon. The views it creates are stored in the shared OverlayViews holder so that
 * UiEventHandler can update them later.
 */
package app.general.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torribex.live.presentation.activities.GeneralActivity;
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel;

import app.navigation3.CancelDownloadClickListener;

public final class LoadingOverlayToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the Boolean argument, which create copies into each new instance.
     */
    public boolean show;
    public final OverlayViews holder;
    public final GeneralActivity activity;
    public final VideoDownloaderViewModel model;
    public final LayoutInflater inflater;
    public final CoordinatorLayout layout;

    public LoadingOverlayToggle(OverlayViews overlayViews, GeneralActivity generalActivity, VideoDownloaderViewModel videoDownloaderViewModel, LayoutInflater layoutInflater, CoordinatorLayout coordinatorLayout, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = overlayViews;
        this.activity = generalActivity;
        this.model = videoDownloaderViewModel;
        this.inflater = layoutInflater;
        this.layout = coordinatorLayout;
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
        loadingOverlayToggle.show = ((Boolean) obj).booleanValue();
        return loadingOverlayToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The work runs synchronously inside invokeSuspend, and Unit is returned directly without
        // suspending.
        LoadingOverlayToggle invokedCoroutine = (LoadingOverlayToggle) create(Boolean.valueOf(booleanValue), (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        invokedCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(suspendResult);
        boolean z = this.show;
        OverlayViews holder = this.holder;
        // Hiding clears dialog and message but not actionButton, so a later show rebuilds the
        // overlay from scratch.
        if (!z) {
            com.skydoves.balloon.Balloon dialog = holder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            holder.dialog = null;
            holder.message = null;
        } else if (holder.dialog == null) {
            View template = this.inflater.inflate(com.torribex.live.R.layout.loading_view_container, null, false);
            // The variable i tracks which id is being looked up, so that if a lookup fails the
            // exception below names the view that was missing.
            int i = com.torribex.live.R.id.action_button;
            TextView textView = (TextView) ViewBindings.findChildViewById(template, com.torribex.live.R.id.action_button);
            if (textView != null) {
                i = com.torribex.live.R.id.message;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(template, com.torribex.live.R.id.message);
                if (textView2 != null) {
                    // The root of loading_view_container must be a LinearLayout, or this cast
                    // throws.
                    LinearLayout linearLayout = (LinearLayout) template;
                    holder.message = textView2;
                    Object[] objArr = new Object[1];
                    // The message starts at a progress of 0, and UiEventHandler later rewrites it
                    // with real progress values.
                    objArr[0] = new Integer(0);
                    GeneralActivity context = this.activity;
                    textView2.setText(context.getString(com.torribex.live.R.string.loading_videos, objArr));
                    // A click calls CancelDownloadClickListener with the download view model.
                    textView.setOnClickListener(new CancelDownloadClickListener(this.model));
                    holder.actionButton = textView;
                    com.skydoves.balloon.Balloon.Builder builder = new com.skydoves.balloon.Balloon.Builder(context);
                    CoordinatorLayout cLayout = this.layout;
                    builder.setLayout(linearLayout);
                    // The Balloon is fully opaque and has no arrow. Touching outside it or
                    // clicking its overlay does not dismiss it, so only a false value hides it.
                    builder.setAlpha((float) 1.0);
                    builder.setIsVisibleArrow(false);
                    builder.setCornerRadius(context.getResources().getDimension(com.torribex.live.R.dimen.margin_l));
                    builder.setDismissWhenTouchOutside(false);
                    builder.setFocusable(false);
                    builder.setDismissWhenOverlayClicked(false);
                    builder.setBackgroundColorResource(com.torribex.live.R.color.white);
                    com.skydoves.balloon.Balloon sheet = builder.build();
                    // Shows the Balloon centred over the coordinator layout with no offset. It is
                    // stored in holder.dialog only after it has been shown.
                    sheet.showAtCenter(cLayout, 0, 0);
                    holder.dialog = sheet;
                    return kotlin.Unit.INSTANCE;
                }
            }
            // This line is reached only when one of the two child views is missing. The exception
            // names the resource id held in i.
            String resourceName = template.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return kotlin.Unit.INSTANCE;
    }
}
