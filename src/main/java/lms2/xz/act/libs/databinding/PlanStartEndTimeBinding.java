/*
 * Inflates its layout straight into a caller-supplied parent and then binds that parent. The root
 * is therefore the parent itself and is stored only as a plain View. bind exposes two FrameLayouts
 * and two EditTexts by id and throws if any of them is missing.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class PlanStartEndTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flEndTime;

  @NonNull
  public final FrameLayout flStartTime;

  @NonNull
  public final EditText tvEndTime;

  @NonNull
  public final EditText tvStartTime;

  private PlanStartEndTimeBinding(@NonNull View rootView, @NonNull FrameLayout flEndTime,
      @NonNull FrameLayout flStartTime, @NonNull EditText tvEndTime,
      @NonNull EditText tvStartTime) {
    this.rootView = rootView;
    this.flEndTime = flEndTime;
    this.flStartTime = flStartTime;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views must be added to an existing
   * ViewGroup.
   */
  @NonNull
  public static PlanStartEndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check fails with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so no
    // separate addView step follows.
    inflater.inflate(R.layout.plan_start_end_time, parent);
    // bind receives parent rather than the inflated view, so the id lookups run over parent.
    return bind(parent);
  }

  @NonNull
  public static PlanStartEndTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run fl_end_time, fl_start_time, tv_end_time, tv_start_time; the first one missing is
    // the one reported.
    missingId: {
      id = R.id.fl_end_time;
      FrameLayout flEndTime = ViewBindings.findChildViewById(rootView, id);
      if (flEndTime == null) {
        break missingId;
      }

      id = R.id.fl_start_time;
      FrameLayout flStartTime = ViewBindings.findChildViewById(rootView, id);
      if (flStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      EditText tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      EditText tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // rootView is not cast, so bind accepts a root of any view type.
      return new PlanStartEndTimeBinding(rootView, flEndTime, flStartTime, tvEndTime, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
