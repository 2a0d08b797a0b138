/*
 * Holds typed references to the activity_event_details views: an EditText, two ImageViews, an
 * inner LinearLayout, an EnhanceTabLayout, a TextView and a ViewPager. inflate builds and
 * optionally attaches the tree, then bind resolves the seven ids in turn; construction happens
 * only after all seven are found, so no field is ever null.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.view.EnhanceTabLayout;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_event_details.
 */
public final class ActivityEventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Found by id among the root's descendants, so it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout svRoot;

  @NonNull
  public final EnhanceTabLayout tablayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores references only; it does no lookups or checks of its own.
   */
  private ActivityEventDetailsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivSearch, @NonNull LinearLayout svRoot,
      @NonNull EnhanceTabLayout tablayout, @NonNull TextView tvCancel, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.svRoot = svRoot;
    this.tablayout = tablayout;
    this.tvCancel = tvCancel;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so this call returns the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order from et_search to viewpager; id tracks the current one so the
    // failure message points at it.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.sv_root;
      LinearLayout svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The assignment casts to EnhanceTabLayout, so the view under tablayout must be that class
      // or a subclass.
      EnhanceTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Only reached when every lookup above returned a view; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityEventDetailsBinding((LinearLayout) rootView, etSearch, ivBack, ivSearch,
          svRoot, tablayout, tvCancel, viewpager);
    }
    // Turns the saved id into a name, e.g. one ending in id/tv_cancel when that TextView is
    // absent, and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
