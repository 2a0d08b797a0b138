package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `layout_txdoc_horz_head` to access its views.
 */
public final class LayoutTxdocHorzHeadBinding implements ViewBinding {
  /**
   * The root is a FrameLayout. All three children, including the progress bar, must exist for
   * bind() to return.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The txdoc_load_more_loading_view view
   */
  @NonNull
  public final LinearLayout txdocLoadMoreLoadingView;

  /**
   * The txdoc_loading_progress view
   */
  @NonNull
  public final ProgressBar txdocLoadingProgress;

  /**
   * The txdoc_loading_text view
   */
  @NonNull
  public final TextView txdocLoadingText;

  private LayoutTxdocHorzHeadBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout txdocLoadMoreLoadingView, @NonNull ProgressBar txdocLoadingProgress,
      @NonNull TextView txdocLoadingText) {
    this.rootView = rootView;
    this.txdocLoadMoreLoadingView = txdocLoadMoreLoadingView;
    this.txdocLoadingProgress = txdocLoadingProgress;
    this.txdocLoadingText = txdocLoadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @return The layout binding class
   */
  @NonNull
  public static LayoutTxdocHorzHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives the root no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @param parent If provided, the child will be added with the provided LayoutParams
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *        parent (see {@link LayoutInflater#inflate(int, ViewGroup, boolean)})
   * @return The layout binding class
   */
  @NonNull
  public static LayoutTxdocHorzHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_txdoc_horz_head, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the layout and create a binding class instance
   * @param rootView The root view to bind child views
   * @return The layout binding class
   */
  @NonNull
  public static LayoutTxdocHorzHeadBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // Lookups run container, progress, text, and id is set before each one. A break leaves id on
    // the first view not found.
    missingId: {
      id = R.id.txdoc_load_more_loading_view;
      LinearLayout txdocLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_progress;
      // A null result means no ProgressBar with this id was found under the root.
      ProgressBar txdocLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingProgress == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_text;
      TextView txdocLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingText == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException.
      return new LayoutTxdocHorzHeadBinding((FrameLayout) rootView, txdocLoadMoreLoadingView,
          txdocLoadingProgress, txdocLoadingText);
    }
    // The exception names the missing id by resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
