package app.upload;

import androidx.navigation.NavDirections;

import liveinput.AnswerToPersonMode;

/**
 * Callbacks for the upload loading flag, the session, and each value with its UploadResult.
 */
public interface MediaUploadListener {
    void setLoading(boolean loading);

    NavDirections getSession();

    void onResult(String value, AnswerToPersonMode result);

    /** The input's text as it is typed (LiveInputController); the chat's listener does nothing with it. */
    default void onTextChanged(String text) {
    }
}
