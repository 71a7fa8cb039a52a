/*
 * Describes a navigation to R.id.to_webView with a single surveyUrl held in the public arguments
 * map. getArguments() copies it into a Bundle, and the getter, equals, hashCode and toString read
 * the same map.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToWebViewAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * Stores surveyUrl with no null check, so a null reaches the bundle as a null string.
     */
    public ToWebViewAction(@NonNull String str) {
        this.arguments.put("surveyUrl", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("surveyUrl")) {
            bundle.putString("surveyUrl", (String) this.arguments.get("surveyUrl"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_webView;
    }

    @NonNull
    public String getSurveyUrl() {
        return (String) this.arguments.get("surveyUrl");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToWebViewAction toWebViewAction = (ToWebViewAction) obj;
        // Compares key presence, then the surveyUrl values, with two nulls counting as equal.
        if (this.arguments.containsKey("surveyUrl") != toWebViewAction.arguments.containsKey("surveyUrl")) {
            return false;
        }
        if (getSurveyUrl() == null ? toWebViewAction.getSurveyUrl() != null : !getSurveyUrl().equals(toWebViewAction.getSurveyUrl())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (31 + urlHash) * 31 + action id. A null URL gives 961 plus the id.
        return ((31 + (getSurveyUrl() != null ? getSurveyUrl().hashCode() : 0)) * 31) + R.id.to_webView;
    }

    @Override
    public String toString() {
        return "ToWebView(actionId=" + R.id.to_webView + "){surveyUrl=" + getSurveyUrl() + "}";
    }
}
