package app.upload;

import androidx.navigation.NavDirections;

import app.live.ui.UploadResult;

/**
 * Callbacks for the upload loading flag, the session, and each value with its UploadResult.
 */
public interface MediaUploadListener {
    void setLoading(boolean loading);

    E_2 getSession();

    void onResult(String value, UploadResult result);
}
