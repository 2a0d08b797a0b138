/*
 * Gives typed access to the fragment_select_plan_type layout: a ConstraintLayout root with three
 * text views and a WheelView. Inflating passes the tree to bind, which takes the root itself as
 * clDialog and then looks up tv_cancel, tv_sure, tv_title and wheel in that order. It returns a
 * binding only when all are found and otherwise throws with the first missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import lms2.xz.act.libs.R;

public final class FragmentSelectPlanTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; getRoot() and clDialog both return the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheel;

  private FragmentSelectPlanTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull TextView tvCancel, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root fitting layout params without attaching it; with
    // attachToParent true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_plan_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPlanTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // No id lookup is needed for the root, so this step cannot leave the block; a root that is
      // not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if all three text views are present but no wheel is, id holds R.id.wheel and the
      // message names it.
      id = R.id.wheel;
      WheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      return new FragmentSelectPlanTypeBinding((ConstraintLayout) rootView, clDialog, tvCancel,
          tvSure, tvTitle, wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
