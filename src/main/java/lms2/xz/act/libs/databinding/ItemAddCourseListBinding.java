/*
 * Gives typed access to the item_add_course_list layout: a ConstraintLayout root with a check box,
 * an image view, three text views and a plain view. The root also fills the rl field, so rl and
 * getRoot return the same object. inflate builds the tree and hands the root to bind. bind
 * resolves the children in order, takes rl directly from the root, and reports the first absent
 * child.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemAddCourseListBinding implements ViewBinding {
  /**
   * The same object that bind also stores in rl.
   */
  private final ConstraintLayout rootView;

  public final CheckBox cb;

  public final ImageView ivCover;

  public final ConstraintLayout rl;

  public final TextView tvInfo;

  public final TextView tvSubs;

  public final TextView tvTitle;

  public final View view5;

  private ItemAddCourseListBinding(ConstraintLayout rootView, CheckBox cb,
      ImageView ivCover, ConstraintLayout rl, TextView tvInfo,
      TextView tvSubs, TextView tvTitle, View view5) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivCover = ivCover;
    this.rl = rl;
    this.tvInfo = tvInfo;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
    this.view5 = view5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAddCourseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddCourseListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this layout's root. If attachToParent is true, the root
    // is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAddCourseListBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root layout itself is the "rl" view.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      // The cast for rl runs before this lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException, even when tv_info or a later child is also missing.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Only reached when all six looked-up children exist. The second cast of the root repeats
      // the rl cast, so it cannot fail at this point.
      return new ItemAddCourseListBinding((ConstraintLayout) rootView, cb, ivCover, rl, tvInfo,
          tvSubs, tvTitle, view5);
    }
    // rl is not looked up, so id never refers to it. For example, a missing tv_subs after a
    // present tv_info reports R.id.tv_subs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
