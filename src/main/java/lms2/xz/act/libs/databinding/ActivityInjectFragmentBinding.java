/*
 * Binds the activity_inject_fragment layout, whose root is a RelativeLayout, to a FrameLayout and
 * three MediumBoldTextView children. Either inflate overload ends in bind, which fetches the four
 * children in a fixed order and constructs the object only when all of them are present. A missing
 * child stops the lookup at once and becomes a NullPointerException carrying that child's resource
 * name.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MediumBoldTextView;

import lms2.xz.act.libs.R;

public final class ActivityInjectFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MediumBoldTextView tvResult;

  @NonNull
  public final MediumBoldTextView tvbInjectFragment;

  @NonNull
  public final MediumBoldTextView tvbInjectResultFragment;

  private ActivityInjectFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull MediumBoldTextView tvResult,
      @NonNull MediumBoldTextView tvbInjectFragment,
      @NonNull MediumBoldTextView tvbInjectResultFragment) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tvResult = tvResult;
    this.tvbInjectFragment = tvbInjectFragment;
    this.tvbInjectResultFragment = tvbInjectResultFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInjectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so the returned view is the inflated root and not parent;
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_inject_fragment, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true with a null parent fails here, since nothing checks parent
      // before the call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInjectFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in the order fragment_container, tv_result, tvb_inject_fragment,
    // tvb_inject_result_fragment. If the first two exist but tvb_inject_fragment does not, id
    // still holds R.id.tvb_inject_fragment at the break, and that name is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MediumBoldTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvb_inject_fragment;
      MediumBoldTextView tvbInjectFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvbInjectFragment == null) {
        break missingId;
      }

      id = R.id.tvb_inject_result_fragment;
      MediumBoldTextView tvbInjectResultFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvbInjectResultFragment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityInjectFragmentBinding((RelativeLayout) rootView, fragmentContainer,
          tvResult, tvbInjectFragment, tvbInjectResultFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
