/*
 * Binds the activity_my_capture layout, whose FrameLayout root is exposed twice: through getRoot
 * and as the activityMyCapture field. bind casts the root once, then resolves an ImageView, a
 * ProgressBar, a SurfaceView and an AutoScannerView in order. A missing one stops construction
 * with a NullPointerException naming it. Otherwise all six references point into the same
 * hierarchy.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.AutoScannerView;

import lms2.xz.act.libs.R;

public final class ActivityMyCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout activityMyCapture;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final AutoScannerView scanner;

  private ActivityMyCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMyCapture, @NonNull ImageView ivBack,
      @NonNull ProgressBar loadingView, @NonNull SurfaceView previewView,
      @NonNull AutoScannerView scanner) {
    this.rootView = rootView;
    this.activityMyCapture = activityMyCapture;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.previewView = previewView;
    this.scanner = scanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root, which bind then casts and searches.
    View root = inflater.inflate(R.layout.activity_my_capture, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup. A root that is not a FrameLayout therefore throws
   * ClassCastException before any missing child could be reported.
   */
  @NonNull
  public static ActivityMyCaptureBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as activityMyCapture.
    FrameLayout activityMyCapture_ = (FrameLayout) rootView;

    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // scanner is looked up last. If it alone is missing, the three earlier views were found but
      // are dropped, and the message names scanner.
      id = R.id.scanner;
      AutoScannerView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      return new ActivityMyCaptureBinding((FrameLayout) rootView, activityMyCapture_, ivBack,
          loadingView, previewView, scanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
