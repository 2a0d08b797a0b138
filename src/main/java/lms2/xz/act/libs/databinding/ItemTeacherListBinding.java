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
 * A view binding class for the layout file `item_teacher_list` to access its views.
 */
public final class ItemTeacherListBinding implements ViewBinding {
  /**
   * Every field below is non-null after bind(), because a missing child throws instead.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The picture view
   */
  @NonNull
  public final ImageView ivPicture;

  /**
   * The name view
   */
  @NonNull
  public final TextView tvName;

  /**
   * The type_name view
   */
  @NonNull
  public final TextView tvTypeName;

  private ItemTeacherListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPicture,
      @NonNull TextView tvName, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvTypeName = tvTypeName;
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
  public static ItemTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemTeacherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies LayoutParams, and the step below does
    // the attaching.
    View root = inflater.inflate(R.layout.item_teacher_list, parent, false);
    // When attachToParent is true with a null parent, addView throws NullPointerException.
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
  public static ItemTeacherListBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // Lookups run in field order, and id is set before each one. A break therefore reports the
    // first child that was not found.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // All three children exist here. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemTeacherListBinding((LinearLayout) rootView, ivPicture, tvName, tvTypeName);
    }
    // The exception names the missing id by resource name rather than by its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
