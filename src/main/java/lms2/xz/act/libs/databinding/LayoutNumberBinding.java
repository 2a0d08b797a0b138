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
 * A view binding class for the layout file `layout_number` to access its views.
 */
public final class LayoutNumberBinding implements ViewBinding {
  /**
   * The root is a LinearLayout holding minus, plus and tvSelectNum. All are non-null once bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The minus view
   */
  @NonNull
  public final ImageView minus;

  /**
   * The plus view
   */
  @NonNull
  public final ImageView plus;

  /**
   * The tv_select_num view
   */
  @NonNull
  public final TextView tvSelectNum;

  private LayoutNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView minus,
      @NonNull ImageView plus, @NonNull TextView tvSelectNum) {
    this.rootView = rootView;
    this.minus = minus;
    this.plus = plus;
    this.tvSelectNum = tvSelectNum;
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
  public static LayoutNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root without parent-generated LayoutParams.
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
  public static LayoutNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the step below attaches it at most once.
    View root = inflater.inflate(R.layout.layout_number, parent, false);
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
  public static LayoutNumberBinding bind(@NonNull View rootView) {
    // Process the IDs.
    int id;

    // Lookups run minus, plus, tvSelectNum, and id is set before each one. A break therefore names
    // the first child not found, and later ones are skipped.
    missingId: {
      id = R.id.minus;
      ImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.tv_select_num;
      TextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      // This is reached only when all three exist. A root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutNumberBinding((LinearLayout) rootView, minus, plus, tvSelectNum);
    }
    // The int id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
