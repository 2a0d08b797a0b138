/*
 * Holds typed references to the views of the fragment_select_time layout, whose root is a
 * LinearLayout. Callers either use one of the two inflate overloads, which both end in bind, or
 * call bind directly on a root that is already inflated. bind looks up each required child by id
 * in a fixed order and builds the instance only when every child is found. The fields are final
 * and are set once in the private constructor.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;

import lms2.xz.act.libs.R;

public final class FragmentSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView cv;

  /**
   * llDialog is not a separate child: bind assigns it the root view itself, so llDialog and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final LinearLayout tp;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMin;

  private FragmentSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull CalendarView cv,
      @NonNull LinearLayout llDialog, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioGroup rg, @NonNull LinearLayout tp, @NonNull TextView tvSure,
      @NonNull WheelView wheelHour, @NonNull WheelView wheelMin) {
    this.rootView = rootView;
    this.cv = cv;
    this.llDialog = llDialog;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rg = rg;
    this.tp = tp;
    this.tvSure = tvSure;
    this.wheelHour = wheelHour;
    this.wheelMin = wheelMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params, and
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, and attaching is then done separately by addView. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // absent view in this order. For example, if rb1 and rg are both missing, the exception names
    // rb1.
    missingId: {
      id = R.id.cv;
      CalendarView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. The same object is
      // cast again and passed as rootView to the constructor below.
      LinearLayout llDialog = (LinearLayout) rootView;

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

      id = R.id.tp;
      LinearLayout tp = ViewBindings.findChildViewById(rootView, id);
      if (tp == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_min;
      WheelView wheelMin = ViewBindings.findChildViewById(rootView, id);
      if (wheelMin == null) {
        break missingId;
      }

      return new FragmentSelectTimeBinding((LinearLayout) rootView, cv, llDialog, rb1, rb2, rg, tp,
          tvSure, wheelHour, wheelMin);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
