/*
 * Binds the activity_supply_plan layout, giving typed access to its button, checkbox and list, and
 * wraps the time child in a nested PlanStartEndTimeBinding. bind resolves the four ids in order
 * and returns a binding only when all are present. The nested binding is built from the found time
 * view before the outer object is constructed.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySupplyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PlanStartEndTimeBinding time;

  private ActivitySupplyPlanBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull CheckBox cb, @NonNull RecyclerView recycler, @NonNull PlanStartEndTimeBinding time) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.cb = cb;
    this.recycler = recycler;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupplyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done separately, so the same root
    // is passed to bind, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_supply_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplyPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, e.g. R.id.cb when btSure exists but the
    // checkbox does not, and later ids are not looked up.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.time;
      // Found as a plain View because typed access to it comes through
      // PlanStartEndTimeBinding.bind, not through a field of this class.
      View time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      PlanStartEndTimeBinding binding_time = PlanStartEndTimeBinding.bind(time);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivitySupplyPlanBinding((LinearLayout) rootView, btSure, cb, recycler,
          binding_time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
