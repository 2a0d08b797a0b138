/*
 * Gives typed access to the home_fragment layout: a LinearLayout root holding a toolbar row, three
 * image views, a title, a swipe-refresh container, a RecyclerView and a bottom frame layout.
 * Callers inflate through inflate, or bind an existing view. bind resolves all eight children
 * before building the instance, so every public field is non-null once a binding exists. Instances
 * come only from bind, because the constructor is private.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Private root, returned as a LinearLayout by getRoot.
   */
  private final LinearLayout rootView;

  public final FrameLayout flHomeBottom;

  public final ImageView ivDownloads;

  public final ImageView ivHistory;

  public final ImageView ivReLearn;

  public final LinearLayout llToolbar;

  public final RecyclerView recycler;

  public final SwipeRefreshLayout swiper;

  public final TextView tvTitle;

  private HomeFragmentBinding(LinearLayout rootView, FrameLayout flHomeBottom,
      ImageView ivDownloads, ImageView ivHistory, ImageView ivReLearn,
      LinearLayout llToolbar, RecyclerView recycler,
      SwipeRefreshLayout swiper, TextView tvTitle) {
    this.rootView = rootView;
    this.flHomeBottom = flHomeBottom;
    this.ivDownloads = ivDownloads;
    this.ivHistory = ivHistory;
    this.ivReLearn = ivReLearn;
    this.llToolbar = llToolbar;
    this.recycler = recycler;
    this.swiper = swiper;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater) {
    // The one-argument form passes a null parent, so no layout parameters are generated for the
    // root until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added
    // afterwards, so the value passed to bind is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      // The eight lookups run in a fixed order, starting with fl_home_bottom. Each failure jumps
      // straight past the constructor with id set to the lookup that failed.
      id = R.id.fl_home_bottom;
      FrameLayout flHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (flHomeBottom == null) {
        break missingId;
      }

      id = R.id.iv_downloads;
      ImageView ivDownloads = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloads == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_re_learn;
      ImageView ivReLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivReLearn == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new HomeFragmentBinding((LinearLayout) rootView, flHomeBottom, ivDownloads, ivHistory,
          ivReLearn, llToolbar, recycler, swiper, tvTitle);
    }
    // Names only the first missing child. For example, if iv_history and swiper are both absent,
    // iv_history is reported because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
