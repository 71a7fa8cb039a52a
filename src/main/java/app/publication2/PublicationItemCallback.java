/*
 * Callback pair for binding a publication row: a text view given an int, and a button.
 */
package app.publication2;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public interface PublicationItemCallback {
    /**
     * The default implementations shown in this package show the view only when type is above 2.
     */
    void bindText(TextView view, int type);

    void bindButton(MaterialButton button);
}
