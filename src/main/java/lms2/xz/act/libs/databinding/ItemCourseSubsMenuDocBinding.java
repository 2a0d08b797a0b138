/*
 * Binds the item_course_subs_menu_doc layout, a ConstraintLayout root with one ImageView and three
 * TextViews. inflate builds the tree and hands it to bind. bind casts the root, then looks up
 * iv_isplaying, tv_has_cached, tv_pg and tv_title in that order. It returns a binding with every
 * field set, or throws a NullPointerException naming the first id that was not found.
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

public final class ItemCourseSubsMenuDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final ImageView ivIsplaying;

  @NonNull
  public final TextView tvHasCached;

  @NonNull
  public final TextView tvPg;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseSubsMenuDocBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout3, @NonNull ImageView ivIsplaying,
      @NonNull TextView tvHasCached, @NonNull TextView tvPg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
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
  public static ItemCourseSubsMenuDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSubsMenuDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_subs_menu_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSubsMenuDocBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // frameLayout3 is the root itself, cast before any lookup, so it and getRoot() are one
      // object. A root of another type fails with a ClassCastException before any missing-id
      // check.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.iv_isplaying;
      ImageView ivIsplaying = ViewBindings.findChildViewById(rootView, id);
      if (ivIsplaying == null) {
        break missingId;
      }

      id = R.id.tv_has_cached;
      TextView tvHasCached = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCached == null) {
        break missingId;
      }

      // For example, if tv_pg and tv_title are both absent, the break happens here and the message
      // names tv_pg.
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

      return new ItemCourseSubsMenuDocBinding((ConstraintLayout) rootView, frameLayout3, ivIsplaying,
          tvHasCached, tvPg, tvTitle);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
