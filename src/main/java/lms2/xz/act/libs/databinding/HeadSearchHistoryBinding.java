/*
 * Gives typed access to the head_search_history layout: its root LinearLayout plus a frame layout,
 * a tag flow layout, an image view and a text view. Both inflate overloads finish in bind, and
 * callers can also pass an already inflated view to bind directly. The binding keeps those five
 * references for its whole lifetime.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import lms2.xz.act.libs.R;

public final class HeadSearchHistoryBinding implements ViewBinding {
  /**
   * Returned through getRoot with its LinearLayout type, so callers need no cast.
   */
  private final LinearLayout rootView;

  public final FrameLayout flHistory;

  public final TagFlowLayout flowlayoutHistory;

  public final ImageView ivClean;

  public final TextView tvHistory;

  private HeadSearchHistoryBinding(LinearLayout rootView,
      FrameLayout flHistory, TagFlowLayout flowlayoutHistory,
      ImageView ivClean, TextView tvHistory) {
    this.rootView = rootView;
    this.flHistory = flHistory;
    this.flowlayoutHistory = flowlayoutHistory;
    this.ivClean = ivClean;
    this.tvHistory = tvHistory;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeadSearchHistoryBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout_
    // attributes on the root element only take effect once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  public static HeadSearchHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand, so bind receives the layout's own
    // root and not the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.head_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadSearchHistoryBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      id = R.id.flowlayout_history;
      TagFlowLayout flowlayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowlayoutHistory == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new HeadSearchHistoryBinding((LinearLayout) rootView, flHistory, flowlayoutHistory,
          ivClean, tvHistory);
    }
    // id still holds the lookup that failed. For example, a layout lacking only tv_history reports
    // R.id.tv_history, named in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
