/*
 * Binds the activity_base_web layout, whose FrameLayout root holds a ProgressBar and a platform
 * WebView, to final fields. The structure matches the TBS web binding in this package field for
 * field and differs only in the layout resource it inflates. Callers create it through inflate or
 * bind, and bind fails with a NullPointerException naming progressBar or webview when either is
 * absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object that getRoot returns, exposed under its own name. bind casts the root rather
   * than searching for it.
   */
  @NonNull
  public final FrameLayout webRoot;

  @NonNull
  public final WebView webview;

  private ActivityBaseWebBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout webRoot, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webRoot = webRoot;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      FrameLayout webRoot = (FrameLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point. The root is passed twice, once as rootView and
      // once as webRoot.
      return new ActivityBaseWebBinding((FrameLayout) rootView, progressBar, webRoot, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
