/*
 * Binds the item_course_subs_menu layout, a ConstraintLayout root with two ImageViews and three
 * TextViews. inflate builds the tree and hands it to bind. bind casts the root, then looks up
 * iv_delete, iv_isplaying, tv_has_cached, tv_pg and tv_title in that order. It returns a binding
 * with every field set, or throws a NullPointerException naming the first id whose lookup came
 * back null.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemCourseSubsMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIsplaying;

  @NonNull
  public final TextView tvHasCached;

  @NonNull
  public final TextView tvPg;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseSubsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout3, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIsplaying, @NonNull TextView tvHasCached, @NonNull TextView tvPg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.ivDelete = ivDelete;
    this.ivIsplaying = ivIsplaying;
    this.tvHasCached = tvHasCached;
    this.tvPg = tvPg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSubsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSubsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_subs_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSubsMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // frameLayout3 is the root view itself, cast before any lookup, so frameLayout3 and
      // getRoot() return the same object. A root that is not a ConstraintLayout therefore fails
      // with a ClassCastException before any id is checked.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_isplaying;
      ImageView ivIsplaying = ViewBindings.findChildViewById(rootView, id);
      if (ivIsplaying == null) {
        break missingId;
      }

      // For example, when tv_has_cached and tv_pg are both absent, the break happens here and the
      // message names tv_has_cached.
      id = R.id.tv_has_cached;
      TextView tvHasCached = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCached == null) {
        break missingId;
      }

      id = R.id.tv_pg;
      TextView tvPg = ViewBindings.findChildViewById(rootView, id);
      if (tvPg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCourseSubsMenuBinding((ConstraintLayout) rootView, frameLayout3, ivDelete,
          ivIsplaying, tvHasCached, tvPg, tvTitle);
    }
    // Only reached through break missingId, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
