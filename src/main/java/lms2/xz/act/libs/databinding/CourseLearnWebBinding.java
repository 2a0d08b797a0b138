/*
 * Wraps the course_learn_web layout and exposes four views from its FrameLayout root: a BDocView
 * document reader, a WebView, a ProgressBar and a full-screen ImageView. inflate builds the tree
 * and passes it to bind, which requires all four ids and throws on the first one absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.bdocreader.BDocView;

import lms2.xz.act.libs.R;

public final class CourseLearnWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BDocView bdoc;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView web;

  private CourseLearnWebBinding(@NonNull FrameLayout rootView, @NonNull BDocView bdoc,
      @NonNull ImageView fullScreen, @NonNull ProgressBar progressBar, @NonNull WebView web) {
    this.rootView = rootView;
    this.bdoc = bdoc;
    this.fullScreen = fullScreen;
    this.progressBar = progressBar;
    this.web = web;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseLearnWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseLearnWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params; the addView below attaches
    // only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.course_learn_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseLearnWebBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    missingId: {
      // bdoc is checked first, so a layout lacking both bdoc and web reports bdoc.
      id = R.id.bdoc;
      BDocView bdoc = ViewBindings.findChildViewById(rootView, id);
      if (bdoc == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // All four views exist here; the root must be a FrameLayout for the cast to succeed.
      return new CourseLearnWebBinding((FrameLayout) rootView, bdoc, fullScreen, progressBar, web);
    }
    // id still holds whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
