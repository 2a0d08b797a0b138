/*
 * Binds the bottom_plan_course_filter layout: inflates it and collects seven descendants of its
 * LinearLayout root, among them two EditTexts and a CustomRangeSeekBar, into final fields. inflate
 * always goes through bind, which checks the children in declaration order. bind builds the object
 * only once all of them are found, so a caller never sees a partly filled binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.melvora.swant.view.CustomRangeSeekBar;

import lms2.xz.act.libs.R;

public final class BottomPlanCourseFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cl2;

  @NonNull
  public final CustomRangeSeekBar crsb;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDepart;

  /**
   * Typed as plain View, so whatever view carries the v2 id is accepted without a cast failure.
   */
  @NonNull
  public final View v2;

  private BottomPlanCourseFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cl2,
      @NonNull CustomRangeSeekBar crsb, @NonNull EditText etEnd, @NonNull EditText etStart,
      @NonNull TextView tv2, @NonNull TextView tvDepart, @NonNull View v2) {
    this.rootView = rootView;
    this.cl2 = cl2;
    this.crsb = crsb;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.tv2 = tv2;
    this.tvDepart = tvDepart;
    this.v2 = v2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlanCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlanCourseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams because attachToRoot is false, and the result is always
    // this layout's root. It is added to parent below when asked, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_plan_course_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlanCourseFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, and a break leaves it on the missing view's id, which the
    // code after the block turns into a name. With et_end and tv2 both absent, et_end is reported
    // because it is looked up first.
    missingId: {
      id = R.id.cl2;
      LinearLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.crsb;
      CustomRangeSeekBar crsb = ViewBindings.findChildViewById(rootView, id);
      if (crsb == null) {
        break missingId;
      }

      id = R.id.et_end;
      EditText etEnd = ViewBindings.findChildViewById(rootView, id);
      if (etEnd == null) {
        break missingId;
      }

      id = R.id.et_start;
      EditText etStart = ViewBindings.findChildViewById(rootView, id);
      if (etStart == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_depart;
      TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvDepart == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a view whose
      // root is another type.
      return new BottomPlanCourseFilterBinding((LinearLayout) rootView, cl2, crsb, etEnd, etStart,
          tv2, tvDepart, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
