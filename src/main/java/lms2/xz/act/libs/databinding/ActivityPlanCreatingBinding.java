/*
 * Binds the plan-creating layout to typed references. The inflate overloads build the tree from
 * R.layout.activity_plan_creating and pass its root to bind. bind looks up twenty-one child views
 * by id and hands them, with the root, to the private constructor. Callers then reach each input
 * field, radio button, switch and button without repeated findViewById calls. bind either returns
 * a binding whose references are all non-null or throws, so callers never hold a half-filled
 * binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityPlanCreatingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btAll;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btZd;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout flApplyEnd;

  @NonNull
  public final FrameLayout flApplyInclude;

  @NonNull
  public final FrameLayout flApplyRange;

  @NonNull
  public final FrameLayout flApplyStart;

  @NonNull
  public final FrameLayout flDepartment;

  @NonNull
  public final FrameLayout flPlanType;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final LinearLayout llSignupPermission;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final Switch swApply;

  /**
   * Typed as EditText: if the view found under this id is not an EditText, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText tvApplyEndtime;

  @NonNull
  public final EditText tvApplyStarttime;

  @NonNull
  public final EditText tvDepartment;

  @NonNull
  public final EditText tvPlanType;

  @NonNull
  public final TextView tvRange;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPlanCreatingBinding(@NonNull LinearLayout rootView, @NonNull TextView btAll,
      @NonNull Button btNext, @NonNull TextView btZd, @NonNull EditText etTitle,
      @NonNull FrameLayout flApplyEnd, @NonNull FrameLayout flApplyInclude,
      @NonNull FrameLayout flApplyRange, @NonNull FrameLayout flApplyStart,
      @NonNull FrameLayout flDepartment, @NonNull FrameLayout flPlanType,
      @NonNull FrameLayout flTitle, @NonNull LinearLayout llSignupPermission,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioGroup rg,
      @NonNull Switch swApply, @NonNull EditText tvApplyEndtime, @NonNull EditText tvApplyStarttime,
      @NonNull EditText tvDepartment, @NonNull EditText tvPlanType, @NonNull TextView tvRange) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.btNext = btNext;
    this.btZd = btZd;
    this.etTitle = etTitle;
    this.flApplyEnd = flApplyEnd;
    this.flApplyInclude = flApplyInclude;
    this.flApplyRange = flApplyRange;
    this.flApplyStart = flApplyStart;
    this.flDepartment = flDepartment;
    this.flPlanType = flPlanType;
    this.flTitle = flTitle;
    this.llSignupPermission = llSignupPermission;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.swApply = swApply;
    this.tvApplyEndtime = tvApplyEndtime;
    this.tvApplyStarttime = tvApplyStarttime;
    this.tvDepartment = tvDepartment;
    this.tvPlanType = tvPlanType;
    this.tvRange = tvRange;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into LayoutParams until
   * the caller adds the view somewhere, for example through setContentView.
   */
  @NonNull
  public static ActivityPlanCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityPlanCreatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs. parent only supplies LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_plan_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and the first id that resolves to null decides the
   * error message. For example, if both et_title and rg are absent, the exception names et_title
   * because it is checked earlier.
   */
  @NonNull
  public static ActivityPlanCreatingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bt_all;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root view would not be found.
      TextView btAll = ViewBindings.findChildViewById(rootView, id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_zd;
      TextView btZd = ViewBindings.findChildViewById(rootView, id);
      if (btZd == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_apply_end;
      FrameLayout flApplyEnd = ViewBindings.findChildViewById(rootView, id);
      if (flApplyEnd == null) {
        break missingId;
      }

      id = R.id.fl_apply_include;
      FrameLayout flApplyInclude = ViewBindings.findChildViewById(rootView, id);
      if (flApplyInclude == null) {
        break missingId;
      }

      id = R.id.fl_apply_range;
      FrameLayout flApplyRange = ViewBindings.findChildViewById(rootView, id);
      if (flApplyRange == null) {
        break missingId;
      }

      id = R.id.fl_apply_start;
      FrameLayout flApplyStart = ViewBindings.findChildViewById(rootView, id);
      if (flApplyStart == null) {
        break missingId;
      }

      id = R.id.fl_department;
      FrameLayout flDepartment = ViewBindings.findChildViewById(rootView, id);
      if (flDepartment == null) {
        break missingId;
      }

      id = R.id.fl_plan_type;
      FrameLayout flPlanType = ViewBindings.findChildViewById(rootView, id);
      if (flPlanType == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ll_signup_permission;
      LinearLayout llSignupPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSignupPermission == null) {
        break missingId;
      }

      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.sw_apply;
      Switch swApply = ViewBindings.findChildViewById(rootView, id);
      if (swApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_endtime;
      EditText tvApplyEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyEndtime == null) {
        break missingId;
      }

      id = R.id.tv_apply_starttime;
      EditText tvApplyStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyStarttime == null) {
        break missingId;
      }

      id = R.id.tv_department;
      EditText tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_plan_type;
      EditText tvPlanType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanType == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityPlanCreatingBinding((LinearLayout) rootView, btAll, btNext, btZd,
          etTitle, flApplyEnd, flApplyInclude, flApplyRange, flApplyStart, flDepartment, flPlanType,
          flTitle, llSignupPermission, rb1, rb2, rg, swApply, tvApplyEndtime, tvApplyStarttime,
          tvDepartment, tvPlanType, tvRange);
    }
    // id still holds the value assigned just before the failed lookup, so the name resolved here,
    // in package:type/entry form, is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a caller inflating the screen fails at once instead of later on a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
