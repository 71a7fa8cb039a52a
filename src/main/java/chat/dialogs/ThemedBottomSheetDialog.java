package chat.dialogs;

import android.content.Context;

import r4.f_2;

/**
 * Passes the context and the int argument unchanged to the base constructor.
 */
public final class ThemedBottomSheetDialog extends f_2 {
    public ThemedBottomSheetDialog(Context context, int i) {
        super(context, i);
    }
}
