package chat.dialogs;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Passes the context and the int argument unchanged to the base constructor.
 */
public final class ThemedBottomSheetDialog extends BottomSheetDialog {
    public ThemedBottomSheetDialog(Context context, int i) {
        super(context, i);
    }
}
