/*
 * Inflates the web view screen's layout and binds its icon and web view into a WebPanelBinding,
 * failing at once if either view is absent.
 */
package injection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.WebPanelBinding;

import com.torribex.live.R;

import kotlin.jvm.functions.Function3;

/**
 * The inflater of the web view screen. DEFAULT is raw, as Hilt_WebViewFragment hands it to
 * BaseFragment for any binding type.
 */
public final class FragmentLayout implements Function3<LayoutInflater, ViewGroup, Boolean, WebPanelBinding> {
    @SuppressWarnings("rawtypes")
    public static final Function3 DEFAULT = new FragmentLayout();

    @Override
    public WebPanelBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // The view is inflated unattached and added by hand when attachToParent is true, so the
        // returned root is always the inflated view and never the parent.
        View view = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) parent.addView(view);
        AppCompatImageView icon = view.findViewById(R.id.icon);
        WebView webView = view.findViewById(R.id.webView);
        if (icon == null || webView == null) {
            // When both views are missing, the message names the icon because it is checked first.
            int id = icon == null ? R.id.icon : R.id.webView;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new WebPanelBinding((LinearLayout) view, icon, webView);
    }
}
