/*
 * Gives typed access to the home_video_flot_layout layout: a LinearLayout root with two image
 * views and two text views. inflate builds the view tree and hands its root to bind. bind resolves
 * the four children in a fixed order and reports the first one that is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HomeVideoFlotLayoutBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its LinearLayout type.
   */
  private final LinearLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivCover;

  public final TextView tvCourseTitle;

  public final TextView tvSubs;

  private HomeVideoFlotLayoutBinding(LinearLayout rootView, ImageView ivCancel,
      ImageView ivCover, TextView tvCourseTitle, TextView tvSubs) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCover = ivCover;
    this.tvCourseTitle = tvCourseTitle;
    this.tvSubs = tvSubs;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeVideoFlotLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes cannot be turned into layout parameters
    // until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  public static HomeVideoFlotLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's root. The optional attach happens next, and
    // it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.home_video_flot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeVideoFlotLayoutBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      // Runs only when all four children exist. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new HomeVideoFlotLayoutBinding((LinearLayout) rootView, ivCancel, ivCover,
          tvCourseTitle, tvSubs);
    }
    // id is whatever the last lookup set. If iv_cancel is present but iv_cover is not, the message
    // names R.id.iv_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
