/*
 * Binds the activity_base_tbs_web layout, a FrameLayout root holding a ProgressBar and a platform
 * WebView, to typed fields. inflate builds the tree and passes it to bind, which finds the two
 * children by ID and throws naming the first absent one.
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

public final class ActivityBaseTbsWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout webRoot;

  @NonNull
  public final WebView webview;

  private ActivityBaseTbsWebBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout webRoot, @NonNull WebView webview) {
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
  public static ActivityBaseTbsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with parent.addView after
   * a detached inflate.
   */
  @NonNull
  public static ActivityBaseTbsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_tbs_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTbsWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root by a cast because findChildViewById searches only the root's
      // descendants and cannot return the root itself. No null check is needed here.
      FrameLayout webRoot = (FrameLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityBaseTbsWebBinding((FrameLayout) rootView, progressBar, webRoot, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
