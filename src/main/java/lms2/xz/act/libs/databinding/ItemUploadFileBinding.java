package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `item_upload_file` to access its views.
 */
public final class ItemUploadFileBinding implements ViewBinding {
  /**
   * The root is a FrameLayout that holds both image views. All fields are non-null after bind().
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The cancel view
   */
  @NonNull
  public final ImageView ivCancel;

  /**
   * The cover view
   */
  @NonNull
  public final ImageView ivCover;

  private ItemUploadFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCover = ivCover;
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
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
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
  public static ItemUploadFileBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // id is assigned before each lookup, so a break leaves it on the first missing view. ivCancel
    // is checked before ivCover.
    missingId: {
      id = R.id.iv_cancel;
      // A null result means no view with this id was found under the root.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Both images were found. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new ItemUploadFileBinding((FrameLayout) rootView, ivCancel, ivCover);
    }
    // The exception message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
