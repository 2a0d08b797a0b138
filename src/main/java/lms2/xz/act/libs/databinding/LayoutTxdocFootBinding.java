package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `layout_txdoc_foot` to access its views.
 */
public final class LayoutTxdocFootBinding implements ViewBinding {
  /**
   * The root is a FrameLayout. Both children must exist for bind() to return.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The txdoc_load_more_loading_view view
   */
  @NonNull
  public final LinearLayout txdocLoadMoreLoadingView;

  /**
   * The txdoc_loading_text view
   */
  @NonNull
  public final TextView txdocLoadingText;

  private LayoutTxdocFootBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout txdocLoadMoreLoadingView, @NonNull TextView txdocLoadingText) {
    this.rootView = rootView;
    this.txdocLoadMoreLoadingView = txdocLoadMoreLoadingView;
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
  public static LayoutTxdocFootBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutTxdocFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_txdoc_foot, parent, false);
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
  public static LayoutTxdocFootBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    missingId: {
      // id is set before each lookup, so a break reports the first missing view. The container is
      // checked before its text.
      id = R.id.txdoc_load_more_loading_view;
      LinearLayout txdocLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_text;
      TextView txdocLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingText == null) {
        break missingId;
      }

      // Both children were found. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new LayoutTxdocFootBinding((FrameLayout) rootView, txdocLoadMoreLoadingView,
          txdocLoadingText);
    }
    // The exception names the missing id by resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
