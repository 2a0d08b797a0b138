/*
 * Holds typed references to the views of the event-setting layout, so callers can reach its
 * button, switches, radio group, rows and text fields without looking them up by id. A caller gets
 * an instance from either inflate overload, which inflates the layout and hands the root to bind,
 * or by calling bind directly on a view tree that already holds the layout. bind looks up every
 * required id in a fixed order, stops at the first one that is absent and throws with that id's
 * resource name. Only when all of them are found does it call the private constructor. Every field
 * is final and set once, so an instance never changes after it is built.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Every public field is non-null after construction, because bind will not build an instance while
 * any lookup has returned null.
 */
public final class ActivityEventSettingBinding implements ViewBinding {
  /**
   * The top-level view of the layout, typed as LinearLayout because bind casts the view it
   * receives; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btComplete;

  @NonNull
  public final FrameLayout flSignOut;

  @NonNull
  public final LinearLayout llAppointDepartment;

  @NonNull
  public final LinearLayout llAppointPersonnel;

  @NonNull
  public final LinearLayout llCert;

  @NonNull
  public final LinearLayout llCreditGet;

  @NonNull
  public final LinearLayout llSelectCert;

  @NonNull
  public final LinearLayout llSignInEndTime;

  @NonNull
  public final LinearLayout llSignInStartTime;

  @NonNull
  public final LinearLayout llSignOutEndTime;

  @NonNull
  public final LinearLayout llSignOutStartTime;

  @NonNull
  public final LinearLayout llThirdApplyInclude;

  @NonNull
  public final RelativeLayout rlTheIssuing;

  /**
   * Five switches are bound here; the binding only stores references and attaches no listeners, so
   * their checked state is whatever the layout and the caller set.
   */
  @NonNull
  public final Switch swCert;

  @NonNull
  public final Switch swCoordinatedManagement;

  @NonNull
  public final Switch swSignIn;

  @NonNull
  public final Switch swSignOut;

  @NonNull
  public final Switch swTheIssuing;

  /**
   * thirdRb1 and thirdRb2 are looked up apart from thirdRg, so a caller can reach each button
   * directly without going through the group.
   */
  @NonNull
  public final RadioButton thirdRb1;

  @NonNull
  public final RadioButton thirdRb2;

  @NonNull
  public final RadioGroup thirdRg;

  /**
   * The TextView fields are separate references from the LinearLayout rows with matching names,
   * since bind resolves each one by its own id.
   */
  @NonNull
  public final TextView tvAppointDepartment;

  @NonNull
  public final TextView tvAppointPersonnel;

  @NonNull
  public final TextView tvCert;

  @NonNull
  public final TextView tvCreditGet;

  @NonNull
  public final TextView tvPreviewCert;

  @NonNull
  public final TextView tvSelectCert;

  @NonNull
  public final TextView tvSignInEndTime;

  @NonNull
  public final TextView tvSignInStartTime;

  @NonNull
  public final TextView tvSignOutEndTime;

  @NonNull
  public final TextView tvSignOutStartTime;

  @NonNull
  public final TextView tvTheIssuing;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. Many parameters share a type, so the order here must match the argument list at the end
   * of bind: a swapped pair would compile and hold the wrong view.
   */
  private ActivityEventSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btComplete,
      @NonNull FrameLayout flSignOut, @NonNull LinearLayout llAppointDepartment,
      @NonNull LinearLayout llAppointPersonnel, @NonNull LinearLayout llCert,
      @NonNull LinearLayout llCreditGet, @NonNull LinearLayout llSelectCert,
      @NonNull LinearLayout llSignInEndTime, @NonNull LinearLayout llSignInStartTime,
      @NonNull LinearLayout llSignOutEndTime, @NonNull LinearLayout llSignOutStartTime,
      @NonNull LinearLayout llThirdApplyInclude, @NonNull RelativeLayout rlTheIssuing,
      @NonNull Switch swCert, @NonNull Switch swCoordinatedManagement, @NonNull Switch swSignIn,
      @NonNull Switch swSignOut, @NonNull Switch swTheIssuing, @NonNull RadioButton thirdRb1,
      @NonNull RadioButton thirdRb2, @NonNull RadioGroup thirdRg,
      @NonNull TextView tvAppointDepartment, @NonNull TextView tvAppointPersonnel,
      @NonNull TextView tvCert, @NonNull TextView tvCreditGet, @NonNull TextView tvPreviewCert,
      @NonNull TextView tvSelectCert, @NonNull TextView tvSignInEndTime,
      @NonNull TextView tvSignInStartTime, @NonNull TextView tvSignOutEndTime,
      @NonNull TextView tvSignOutStartTime, @NonNull TextView tvTheIssuing) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind.
    this.rootView = rootView;
    this.btComplete = btComplete;
    this.flSignOut = flSignOut;
    this.llAppointDepartment = llAppointDepartment;
    this.llAppointPersonnel = llAppointPersonnel;
    this.llCert = llCert;
    this.llCreditGet = llCreditGet;
    this.llSelectCert = llSelectCert;
    this.llSignInEndTime = llSignInEndTime;
    this.llSignInStartTime = llSignInStartTime;
    this.llSignOutEndTime = llSignOutEndTime;
    this.llSignOutStartTime = llSignOutStartTime;
    this.llThirdApplyInclude = llThirdApplyInclude;
    this.rlTheIssuing = rlTheIssuing;
    this.swCert = swCert;
    this.swCoordinatedManagement = swCoordinatedManagement;
    this.swSignIn = swSignIn;
    this.swSignOut = swSignOut;
    this.swTheIssuing = swTheIssuing;
    this.thirdRb1 = thirdRb1;
    this.thirdRb2 = thirdRb2;
    this.thirdRg = thirdRg;
    this.tvAppointDepartment = tvAppointDepartment;
    this.tvAppointPersonnel = tvAppointPersonnel;
    this.tvCert = tvCert;
    this.tvCreditGet = tvCreditGet;
    this.tvPreviewCert = tvPreviewCert;
    this.tvSelectCert = tvSelectCert;
    this.tvSignInEndTime = tvSignInEndTime;
    this.tvSignInStartTime = tvSignInStartTime;
    this.tvSignOutEndTime = tvSignOutEndTime;
    this.tvSignOutStartTime = tvSignOutStartTime;
    this.tvTheIssuing = tvTheIssuing;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which callers can hand to
   * setContentView or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater build layout params from
    // parent without adding the view; the add happens below only on request.
    View root = inflater.inflate(R.layout.activity_event_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEventSettingBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: each missing view breaks out to the single throw below instead of repeating
    // it; the block is left normally only through the return at its end.
    missingId: {
      // Lookups run in this fixed order and the first null wins: if both ll_cert and tv_cert were
      // absent, the error would name ll_cert because it is checked earlier.
      id = R.id.bt_complete;
      Button btComplete = ViewBindings.findChildViewById(rootView, id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.fl_sign_out;
      FrameLayout flSignOut = ViewBindings.findChildViewById(rootView, id);
      if (flSignOut == null) {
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

      id = R.id.ll_cert;
      LinearLayout llCert = ViewBindings.findChildViewById(rootView, id);
      if (llCert == null) {
        break missingId;
      }

      id = R.id.ll_credit_get;
      LinearLayout llCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (llCreditGet == null) {
        break missingId;
      }

      id = R.id.ll_select_cert;
      LinearLayout llSelectCert = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCert == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_end_time;
      LinearLayout llSignInEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignInEndTime == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_start_time;
      LinearLayout llSignInStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignInStartTime == null) {
        break missingId;
      }

      id = R.id.ll_sign_out_end_time;
      LinearLayout llSignOutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignOutEndTime == null) {
        break missingId;
      }

      id = R.id.ll_sign_out_start_time;
      LinearLayout llSignOutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignOutStartTime == null) {
        break missingId;
      }

      id = R.id.ll_third_apply_include;
      LinearLayout llThirdApplyInclude = ViewBindings.findChildViewById(rootView, id);
      if (llThirdApplyInclude == null) {
        break missingId;
      }

      id = R.id.rl_the_issuing;
      RelativeLayout rlTheIssuing = ViewBindings.findChildViewById(rootView, id);
      if (rlTheIssuing == null) {
        break missingId;
      }

      id = R.id.sw_cert;
      Switch swCert = ViewBindings.findChildViewById(rootView, id);
      if (swCert == null) {
        break missingId;
      }

      id = R.id.sw_coordinated_management;
      Switch swCoordinatedManagement = ViewBindings.findChildViewById(rootView, id);
      if (swCoordinatedManagement == null) {
        break missingId;
      }

      id = R.id.sw_sign_in;
      Switch swSignIn = ViewBindings.findChildViewById(rootView, id);
      if (swSignIn == null) {
        break missingId;
      }

      id = R.id.sw_sign_out;
      Switch swSignOut = ViewBindings.findChildViewById(rootView, id);
      if (swSignOut == null) {
        break missingId;
      }

      id = R.id.sw_the_issuing;
      Switch swTheIssuing = ViewBindings.findChildViewById(rootView, id);
      if (swTheIssuing == null) {
        break missingId;
      }

      id = R.id.third_rb1;
      RadioButton thirdRb1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdRb1 == null) {
        break missingId;
      }

      id = R.id.third_rb2;
      RadioButton thirdRb2 = ViewBindings.findChildViewById(rootView, id);
      if (thirdRb2 == null) {
        break missingId;
      }

      // The group is looked up after its two buttons; this order only changes which id is reported
      // on failure, not the result when all views are present.
      id = R.id.third_rg;
      RadioGroup thirdRg = ViewBindings.findChildViewById(rootView, id);
      if (thirdRg == null) {
        break missingId;
      }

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

      id = R.id.tv_cert;
      TextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tv_credit_get;
      TextView tvCreditGet = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditGet == null) {
        break missingId;
      }

      id = R.id.tv_preview_cert;
      TextView tvPreviewCert = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCert == null) {
        break missingId;
      }

      id = R.id.tv_select_cert;
      TextView tvSelectCert = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCert == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_end_time;
      TextView tvSignInEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_start_time;
      TextView tvSignInStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_end_time;
      TextView tvSignOutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_start_time;
      TextView tvSignOutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutStartTime == null) {
        break missingId;
      }

      id = R.id.tv_the_issuing;
      TextView tvTheIssuing = ViewBindings.findChildViewById(rootView, id);
      if (tvTheIssuing == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ActivityEventSettingBinding((LinearLayout) rootView, btComplete, flSignOut,
          llAppointDepartment, llAppointPersonnel, llCert, llCreditGet, llSelectCert,
          llSignInEndTime, llSignInStartTime, llSignOutEndTime, llSignOutStartTime,
          llThirdApplyInclude, rlTheIssuing, swCert, swCoordinatedManagement, swSignIn, swSignOut,
          swTheIssuing, thirdRb1, thirdRb2, thirdRg, tvAppointDepartment, tvAppointPersonnel,
          tvCert, tvCreditGet, tvPreviewCert, tvSelectCert, tvSignInEndTime, tvSignInStartTime,
          tvSignOutEndTime, tvSignOutStartTime, tvTheIssuing);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; if the
    // last lookup had failed, the name would end in id/tv_the_issuing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
