/*
 * Gives typed access to the plan settings form: its confirm button, switches, text fields, row
 * containers and labels. inflate builds the layout, optionally adds it to a parent, then passes it
 * to bind, which fetches the eleven child views by ID in a fixed order and keeps them in final
 * fields. A successful bind therefore leaves every field non-null; a layout lacking any of the IDs
 * fails at the first missing one instead of yielding a partially filled object.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityPlanSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final Switch cbHasCert;

  @NonNull
  public final Switch cbHasTags;

  @NonNull
  public final EditText etCert;

  @NonNull
  public final EditText etCompletionType;

  @NonNull
  public final EditText etTags;

  @NonNull
  public final LinearLayout llCompletionType;

  @NonNull
  public final LinearLayout llSelectCert;

  @NonNull
  public final LinearLayout llSelectTags;

  @NonNull
  public final TextView tvCompletionType;

  @NonNull
  public final TextView tvPreview;

  private ActivityPlanSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull Switch cbHasCert, @NonNull Switch cbHasTags, @NonNull EditText etCert,
      @NonNull EditText etCompletionType, @NonNull EditText etTags,
      @NonNull LinearLayout llCompletionType, @NonNull LinearLayout llSelectCert,
      @NonNull LinearLayout llSelectTags, @NonNull TextView tvCompletionType,
      @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.cbHasCert = cbHasCert;
    this.cbHasTags = cbHasTags;
    this.etCert = etCert;
    this.etCompletionType = etCompletionType;
    this.etTags = etTags;
    this.llCompletionType = llCompletionType;
    this.llSelectCert = llSelectCert;
    this.llSelectTags = llSelectTags;
    this.tvCompletionType = tvCompletionType;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so layout parameters on the root element are not applied
    // and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attachment goes through addView below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_plan_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    missingId: {
      // IDs are checked in this order, so when several views are absent the error names the
      // earliest one, starting with the button.
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.cb_has_cert;
      Switch cbHasCert = ViewBindings.findChildViewById(rootView, id);
      if (cbHasCert == null) {
        break missingId;
      }

      id = R.id.cb_has_tags;
      Switch cbHasTags = ViewBindings.findChildViewById(rootView, id);
      if (cbHasTags == null) {
        break missingId;
      }

      id = R.id.et_cert;
      EditText etCert = ViewBindings.findChildViewById(rootView, id);
      if (etCert == null) {
        break missingId;
      }

      id = R.id.et_completion_type;
      EditText etCompletionType = ViewBindings.findChildViewById(rootView, id);
      if (etCompletionType == null) {
        break missingId;
      }

      id = R.id.et_tags;
      EditText etTags = ViewBindings.findChildViewById(rootView, id);
      if (etTags == null) {
        break missingId;
      }

      id = R.id.ll_completion_type;
      LinearLayout llCompletionType = ViewBindings.findChildViewById(rootView, id);
      if (llCompletionType == null) {
        break missingId;
      }

      id = R.id.ll_select_cert;
      LinearLayout llSelectCert = ViewBindings.findChildViewById(rootView, id);
      if (llSelectCert == null) {
        break missingId;
      }

      id = R.id.ll_select_tags;
      LinearLayout llSelectTags = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTags == null) {
        break missingId;
      }

      id = R.id.tv_completion_type;
      TextView tvCompletionType = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionType == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a LinearLayout fails
      // this cast with a ClassCastException rather than the missing-view error.
      return new ActivityPlanSettingBinding((LinearLayout) rootView, btSure, cbHasCert, cbHasTags,
          etCert, etCompletionType, etTags, llCompletionType, llSelectCert, llSelectTags,
          tvCompletionType, tvPreview);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the absent view; an ID with no resource name makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
