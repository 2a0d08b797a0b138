/*
 * Binds the filter_options layout: a LinearLayout root with two buttons, bt_clean and bt_sure.
 * Inflation feeds into bind, which looks up both buttons in a fixed order. The binding is built
 * only when both are found; otherwise a NullPointerException names the first id that failed.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FilterOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both button fields are set once in the constructor and can't be reassigned, so a binding
   * always points at the views it was built from.
   */
  @NonNull
  public final Button btClean;

  @NonNull
  public final Button btSure;

  private FilterOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btClean,
      @NonNull Button btSure) {
    this.rootView = rootView;
    this.btClean = btClean;
    this.btSure = btSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The lookups run in order and id is overwritten before each one, so a break leaves id
      // holding the failing lookup. For example, if both buttons are absent, the break at bt_clean
      // happens first and bt_sure is never searched.
      id = R.id.bt_clean;
      Button btClean = ViewBindings.findChildViewById(rootView, id);
      if (btClean == null) {
        break missingId;
      }

      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      return new FilterOptionsBinding((LinearLayout) rootView, btClean, btSure);
    }
    // getResourceName turns the int id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
