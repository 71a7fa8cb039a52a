/*
 * Click listener that forwards a view click to the default click callback held by a
 * DialogItemParams, with an integer kind choosing the branch.
 */
package app.dialog.actions;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final DialogItemParams holder;
    public final int kind;

    public ActionClickListener(DialogItemParams dialogItemParams, int kind) {
        this.kind = kind;
        holder = dialogItemParams;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 and every other kind fetch the same default listener from the holder, so the
        // value only picks which branch runs.
        switch (this.kind) {
            case 0:
                {
                    final Function0 listener = this.holder.getDefaultClickListener();
                    // The holder may have no callback; a null result makes the click do nothing.
                    if (listener != null) {
                        listener.invoke();
                    }
                    return;
                }
            default:
                {
                    final Function0 listener2 = this.holder.getDefaultClickListener();
                    if (listener2 != null) {
                        listener2.invoke();
                    }
                }
        }
    }

}
