/*
 * Binds the item_course_menu layout, a LinearLayout root holding a CheckBox with id cb_expand and
 * a TextView with id tv_title. inflate creates the tree and passes it to bind. bind resolves both
 * children and returns a binding, or throws with the first missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemCourseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbExpand;

  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseMenuBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbExpand,
      @NonNull LinearLayout clRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbExpand = cbExpand;
    this.clRoot = clRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after a detached inflate, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cb_expand;
      CheckBox cbExpand = ViewBindings.findChildViewById(rootView, id);
      if (cbExpand == null) {
        break missingId;
      }

      // clRoot is the root itself rather than a looked-up child, so it and getRoot() are one
      // object. This cast runs only after cb_expand has been found.
      LinearLayout clRoot = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCourseMenuBinding((LinearLayout) rootView, cbExpand, clRoot, tvTitle);
    }
    // If both children are missing, cb_expand is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
