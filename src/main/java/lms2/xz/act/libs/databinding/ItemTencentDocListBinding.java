package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout file `item_tencent_doc_list` to access its views.
 */
public final class ItemTencentDocListBinding implements ViewBinding {
  /**
   * Root and both children are non-null for the life of the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The preview_image view
   */
  @NonNull
  public final ImageView previewImage;

  /**
   * The tv_title view
   */
  @NonNull
  public final TextView tvTitle;

  private ItemTencentDocListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView previewImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout and create a binding class instance
   * @param inflater The LayoutInflater for this layout
   * @return The layout binding class
   */
  @NonNull
  public static ItemTencentDocListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root's LayoutParams are not generated from any parent.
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
  public static ItemTencentDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the step below attaches it at most once.
    View root = inflater.inflate(R.layout.item_tencent_doc_list, parent, false);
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
  public static ItemTencentDocListBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // id is set before each lookup, so a break reports the first missing child. previewImage is
    // checked before tvTitle.
    missingId: {
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found. A root that is not a LinearLayout throws ClassCastException.
      return new ItemTencentDocListBinding((LinearLayout) rootView, previewImage, tvTitle);
    }
    // The exception names the missing id by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
