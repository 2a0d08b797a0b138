/*
 * Gives typed access to the home_colum_title layout: a LinearLayout root and three text views.
 * inflate creates the view tree and bind resolves the three children, in the order tv_right,
 * tv_subs, tv_title.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HomeColumTitleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView tvRight;

  public final TextView tvSubs;

  public final TextView tvTitle;

  private HomeColumTitleBinding(LinearLayout rootView, TextView tvRight,
      TextView tvSubs, TextView tvTitle) {
    this.rootView = rootView;
    this.tvRight = tvRight;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeColumTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeColumTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always gets the inflated root. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.home_colum_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeColumTitleBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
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

      // The LinearLayout cast happens only once every child lookup has passed. A root of another
      // type throws ClassCastException instead of the missing-id error.
      return new HomeColumTitleBinding((LinearLayout) rootView, tvRight, tvSubs, tvTitle);
    }
    // Because the lookups run in order, only the first missing id is named. If both tv_subs and
    // tv_title are absent, the message names tv_subs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
