package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * LinearLayout root with an icon and a WebView; fields are final and getRoot() returns the root.
 */
public final class WebPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final WebView webView;

  public WebPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
