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

import com.luck.picture.lib.photoview.PhotoView;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `item_tencent_doc_detail` to access its views.
 */
public final class ItemTencentDocDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the list items.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The iv view
   */
  @NonNull
  public final PhotoView iv;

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

  /**
   * All four views must be present. There is no optional field, so the layout has to declare every
   * id below.
   */
  private ItemTencentDocDetailBinding(@NonNull FrameLayout rootView, @NonNull PhotoView iv,
      @NonNull LinearLayout txdocLoadMoreLoadingView,
      @NonNull ProgressBar txdocLoadingProgress, @NonNull TextView txdocLoadingText) {
    this.rootView = rootView;
    this.iv = iv;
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
  public static ItemTencentDocDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemTencentDocDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_tencent_doc_detail, parent, false);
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
  public static ItemTencentDocDetailBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // id is assigned before each lookup, so on a break it holds the id of the first missing view.
    // The remaining lookups are skipped.
    missingId: {
      id = R.id.iv;
      // A null result means no PhotoView with this id was found under the root.
      PhotoView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.txdoc_load_more_loading_view;
      LinearLayout txdocLoadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_progress;
      ProgressBar txdocLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingProgress == null) {
        break missingId;
      }

      id = R.id.txdoc_loading_text;
      TextView txdocLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (txdocLoadingText == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemTencentDocDetailBinding((FrameLayout) rootView, iv, txdocLoadMoreLoadingView,
          txdocLoadingProgress, txdocLoadingText);
    }
    // The message uses the resource name of whichever id the loop stopped on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
