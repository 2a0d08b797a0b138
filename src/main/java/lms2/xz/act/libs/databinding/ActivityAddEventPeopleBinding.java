/*
 * Binds the twenty-five required views of the activity_add_event_people layout to final typed
 * fields on a LinearLayout root. inflate builds the tree and calls bind, which looks each id up in
 * the same order as the constructor parameters and returns a new binding only when every view was
 * found. The first missing id ends the search with a NullPointerException naming it, so a caller
 * never gets a partly filled binding. The class only holds references; reading the entered
 * maximum, switch states or radio choices is left to the code that uses the fields.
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

public final class ActivityAddEventPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so bind accepts any view under this id that is a TextView or a subclass,
   * a Button included.
   */
  @NonNull
  public final TextView btAllStaff;

  @NonNull
  public final TextView btAppoint;

  /**
   * Unlike the two fields above, this one is typed Button, so a plain TextView under bt_next2
   * would not be accepted.
   */
  @NonNull
  public final Button btNext2;

  /**
   * Gives the raw editable text only; nothing in this class parses or bounds the maximum, so
   * number checks belong to callers.
   */
  @NonNull
  public final EditText etMaxSignUp;

  @NonNull
  public final FrameLayout flAppoint;

  /**
   * Nine LinearLayout containers follow; bind requires each to exist, and because id lookup
   * ignores visibility, a hidden or gone row still satisfies it.
   */
  @NonNull
  public final LinearLayout llApplyInclude;

  @NonNull
  public final LinearLayout llAppointDepartment;

  @NonNull
  public final LinearLayout llAppointPersonnel;

  @NonNull
  public final LinearLayout llMaxSignUp;

  @NonNull
  public final LinearLayout llRegistered;

  @NonNull
  public final LinearLayout llSelectPersonnel;

  @NonNull
  public final LinearLayout llSignUpEndTime;

  @NonNull
  public final LinearLayout llSignUpPermission;

  @NonNull
  public final LinearLayout llSignUpStartTime;

  @NonNull
  public final RadioButton secondRb1;

  @NonNull
  public final RadioButton secondRb2;

  /**
   * secondRg is a separate field from secondRb1 and secondRb2; bind does not check that the
   * buttons are inside the group.
   */
  @NonNull
  public final RadioGroup secondRg;

  /**
   * Typed as android.widget.Switch, so the layout must use that class or a subclass under these
   * ids for the casts in bind to succeed.
   */
  @NonNull
  public final Switch swAppoint;

  @NonNull
  public final Switch swAutonomy;

  @NonNull
  public final TextView tvAppointDepartment;

  @NonNull
  public final TextView tvAppointPersonnel;

  @NonNull
  public final TextView tvRegistered;

  @NonNull
  public final TextView tvSelectPersonnel;

  @NonNull
  public final TextView tvSignUpEndTime;

  @NonNull
  public final TextView tvSignUpStartTime;

  /**
   * Private; the only caller is bind, so every field is non-null once the object exists.
   */
  private ActivityAddEventPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btAllStaff, @NonNull TextView btAppoint, @NonNull Button btNext2,
      @NonNull EditText etMaxSignUp, @NonNull FrameLayout flAppoint,
      @NonNull LinearLayout llApplyInclude, @NonNull LinearLayout llAppointDepartment,
      @NonNull LinearLayout llAppointPersonnel, @NonNull LinearLayout llMaxSignUp,
      @NonNull LinearLayout llRegistered, @NonNull LinearLayout llSelectPersonnel,
      @NonNull LinearLayout llSignUpEndTime, @NonNull LinearLayout llSignUpPermission,
      @NonNull LinearLayout llSignUpStartTime, @NonNull RadioButton secondRb1,
      @NonNull RadioButton secondRb2, @NonNull RadioGroup secondRg, @NonNull Switch swAppoint,
      @NonNull Switch swAutonomy, @NonNull TextView tvAppointDepartment,
      @NonNull TextView tvAppointPersonnel, @NonNull TextView tvRegistered,
      @NonNull TextView tvSelectPersonnel, @NonNull TextView tvSignUpEndTime,
      @NonNull TextView tvSignUpStartTime) {
    // Each field is assigned exactly once from the constructor arguments and, being final, cannot
    // be swapped for another view later.
    this.rootView = rootView;
    this.btAllStaff = btAllStaff;
    this.btAppoint = btAppoint;
    this.btNext2 = btNext2;
    this.etMaxSignUp = etMaxSignUp;
    this.flAppoint = flAppoint;
    this.llApplyInclude = llApplyInclude;
    this.llAppointDepartment = llAppointDepartment;
    this.llAppointPersonnel = llAppointPersonnel;
    this.llMaxSignUp = llMaxSignUp;
    this.llRegistered = llRegistered;
    this.llSelectPersonnel = llSelectPersonnel;
    this.llSignUpEndTime = llSignUpEndTime;
    this.llSignUpPermission = llSignUpPermission;
    this.llSignUpStartTime = llSignUpStartTime;
    this.secondRb1 = secondRb1;
    this.secondRb2 = secondRb2;
    this.secondRg = secondRg;
    this.swAppoint = swAppoint;
    this.swAutonomy = swAutonomy;
    this.tvAppointDepartment = tvAppointDepartment;
    this.tvAppointPersonnel = tvAppointPersonnel;
    this.tvRegistered = tvRegistered;
    this.tvSelectPersonnel = tvSelectPersonnel;
    this.tvSignUpEndTime = tvSignUpEndTime;
    this.tvSignUpStartTime = tvSignUpStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEventPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEventPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; with attachToParent true it must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_add_event_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEventPeopleBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Assigning id before each lookup keeps the failing id in place on break; with both
    // ll_max_sign_up and sw_autonomy absent, the message names only ll_max_sign_up because it is
    // checked earlier.
    missingId: {
      id = R.id.bt_all_staff;
      // The generic lookup result is cast at each assignment, so a view of the wrong type under an
      // id throws ClassCastException rather than reaching its null check.
      TextView btAllStaff = ViewBindings.findChildViewById(rootView, id);
      if (btAllStaff == null) {
        break missingId;
      }

      id = R.id.bt_appoint;
      TextView btAppoint = ViewBindings.findChildViewById(rootView, id);
      if (btAppoint == null) {
        break missingId;
      }

      id = R.id.bt_next2;
      Button btNext2 = ViewBindings.findChildViewById(rootView, id);
      if (btNext2 == null) {
        break missingId;
      }

      id = R.id.et_max_sign_up;
      EditText etMaxSignUp = ViewBindings.findChildViewById(rootView, id);
      if (etMaxSignUp == null) {
        break missingId;
      }

      id = R.id.fl_appoint;
      FrameLayout flAppoint = ViewBindings.findChildViewById(rootView, id);
      if (flAppoint == null) {
        break missingId;
      }

      id = R.id.ll_apply_include;
      // Found as a plain LinearLayout with no nested binding, so its children are not exposed as
      // fields of this class.
      LinearLayout llApplyInclude = ViewBindings.findChildViewById(rootView, id);
      if (llApplyInclude == null) {
        break missingId;
      }

      id = R.id.ll_appoint_department;
      LinearLayout llAppointDepartment = ViewBindings.findChildViewById(rootView, id);
      if (llAppointDepartment == null) {
        break missingId;
      }

      id = R.id.ll_appoint_personnel;
      LinearLayout llAppointPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (llAppointPersonnel == null) {
        break missingId;
      }

      id = R.id.ll_max_sign_up;
      LinearLayout llMaxSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llMaxSignUp == null) {
        break missingId;
      }

      id = R.id.ll_registered;
      LinearLayout llRegistered = ViewBindings.findChildViewById(rootView, id);
      if (llRegistered == null) {
        break missingId;
      }

      id = R.id.ll_select_personnel;
      LinearLayout llSelectPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPersonnel == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_end_time;
      LinearLayout llSignUpEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpEndTime == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_permission;
      LinearLayout llSignUpPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpPermission == null) {
        break missingId;
      }

      id = R.id.ll_sign_up_start_time;
      LinearLayout llSignUpStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignUpStartTime == null) {
        break missingId;
      }

      id = R.id.second_rb1;
      RadioButton secondRb1 = ViewBindings.findChildViewById(rootView, id);
      if (secondRb1 == null) {
        break missingId;
      }

      id = R.id.second_rb2;
      RadioButton secondRb2 = ViewBindings.findChildViewById(rootView, id);
      if (secondRb2 == null) {
        break missingId;
      }

      id = R.id.second_rg;
      RadioGroup secondRg = ViewBindings.findChildViewById(rootView, id);
      if (secondRg == null) {
        break missingId;
      }

      id = R.id.sw_appoint;
      // Both switches are only located here; their checked states are whatever the inflated layout
      // set.
      Switch swAppoint = ViewBindings.findChildViewById(rootView, id);
      if (swAppoint == null) {
        break missingId;
      }

      id = R.id.sw_autonomy;
      Switch swAutonomy = ViewBindings.findChildViewById(rootView, id);
      if (swAutonomy == null) {
        break missingId;
      }

      // The six TextView labels come last in the order, so a missing one is reported only when
      // every earlier view exists.
      id = R.id.tv_appoint_department;
      TextView tvAppointDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointDepartment == null) {
        break missingId;
      }

      id = R.id.tv_appoint_personnel;
      TextView tvAppointPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointPersonnel == null) {
        break missingId;
      }

      id = R.id.tv_registered;
      TextView tvRegistered = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistered == null) {
        break missingId;
      }

      id = R.id.tv_select_personnel;
      TextView tvSelectPersonnel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPersonnel == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_end_time;
      TextView tvSignUpEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_start_time;
      TextView tvSignUpStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpStartTime == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout; any other root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityAddEventPeopleBinding((LinearLayout) rootView, btAllStaff, btAppoint,
          btNext2, etMaxSignUp, flAppoint, llApplyInclude, llAppointDepartment, llAppointPersonnel,
          llMaxSignUp, llRegistered, llSelectPersonnel, llSignUpEndTime, llSignUpPermission,
          llSignUpStartTime, secondRb1, secondRb2, secondRg, swAppoint, swAutonomy,
          tvAppointDepartment, tvAppointPersonnel, tvRegistered, tvSelectPersonnel,
          tvSignUpEndTime, tvSignUpStartTime);
    }
    // getResourceName turns the stored id into its full package:type/entry name, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
